package com.common.base.util;

import android.content.Context;

/**
 * Stand-in for the maker's utility library (not served by any registry): the app's cache folder.
 */
public final class CachePathHelper {
    private CachePathHelper() {
    }

    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
