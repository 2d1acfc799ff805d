/*
 * Remembers which named settings store the SDK uses. initSettings must run before getSettings,
 * which throws IllegalStateException until then.
 */
package com.iflytek.drip.passport.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.b.b.settings.SettingsManager;

public final class SettingHolder {

    private static String settingName;

    public static void initSettings(Context ctx, String name) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("settingName can't be empty");
        }
        SettingsManager.init(ctx, name);
        // Stored only after SettingsManager.init returns, so if init throws, getSettings keeps
        // throwing.
        SettingHolder.settingName = name;
    }

    public static SettingsManager getSettings() {
        if (TextUtils.isEmpty(settingName)) {
            throw new IllegalStateException("settingName not initialized");
        }
        return SettingsManager.get(settingName);
    }

}
