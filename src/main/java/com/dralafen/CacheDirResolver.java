/*
 * Returns the cache directory path for a context by delegating to CachePathHelper.
 */
package com.dralafen;

import android.content.Context;

import com.common.base.util.CachePathHelper;

public final class CacheDirResolver {

    public static String resolveCachePath(Context context) {
        return CachePathHelper.getCachePath(context);
    }
}
