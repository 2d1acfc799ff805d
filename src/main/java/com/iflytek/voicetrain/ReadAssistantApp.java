/*
 * Application entry point for the app process. attachBaseContext turns logging on first; onCreate
 * then publishes the static context, registers push and runs AppInitializer, which reads that
 * context.
 */
package com.iflytek.voicetrain;

import android.app.Application;
import android.content.Context;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.debug.DebugConfig;
import com.iflytek.voicetrain.base.util.CommonUtil;
import com.iflytek.voicetrain.push.PushController;

public final class ReadAssistantApp extends Application {
    private static final String TAG = "ReadAssistantApp";

    private static Context appContext;

    private String appTag;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Must precede AppInitializer.getInstance(), whose field initializer reads
        // getAppContext().
        appContext = this;
        SdkLogger.debug("STARTTIME", "init app start");

        PushController.init(this);
        PushController.getInstance().register();

        AppInitializer.getInstance().init();
    }

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appTag = CommonUtil.getProcessName(base);
        // Runs before onCreate, so every startup log and the Umeng debug setting see this flag.
        SdkLogger.setEnabled(DebugConfig.enabled);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(TAG, "onLowMemory()");
        }
    }

    public static Context getAppContext() {
        // Returns null until onCreate has run.
        return appContext;
    }
}
