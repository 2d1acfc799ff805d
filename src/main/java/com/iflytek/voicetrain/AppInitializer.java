/*
 * Lazily created singleton that starts the app's SDK setup. init runs the high-priority setup at
 * once on the calling thread and queues the low-priority step on AppLoader 2000 ms later.
 */
package com.iflytek.voicetrain;

import android.content.Context;

import com.iflytek.b.b.util.SdkLogger;

public final class AppInitializer {

    private static AppInitializer instance = null;

    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Read when the singleton is first built, so ReadAssistantApp.onCreate must have set its
     * context first; if it is null, AppLoader skips all work.
     */
    Context context = ReadAssistantApp.getAppContext();

    private AppLoader handler = new AppLoader(this);

    private AppInitializer () {
    }

    public final void init() {
        SdkLogger.setTagPrefix("VP_");
        if (handler != null) {
            handler.initHigh();

            // Delays permission setup by 2 s so it runs after the startup path.
            handler.sendEmptyMessageDelayed(AppLoader.MSG_LOW_PRIORITY, 2000L);
        }

        SdkLogger.debug("STARTTIME", "initApp end time= " + System.currentTimeMillis());
    }
}
