/*
 * Sets up the shared settings store under the name "VP_Settings", synchronized so that concurrent
 * calls run one at a time.
 */
package com.iflytek.voiceplatform.settings;

import android.content.Context;

import com.iflytek.b.b.settings.SettingsManager;

public final class SettingsInitializer {

    public synchronized static void initialize(Context context) {
        SettingsManager.init(context, "VP_Settings");
    }
}
