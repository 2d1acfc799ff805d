/*
 * Callback that NewsSplashController's handleFinish invokes to end the splash.
 */
package com.iflytek.voicetrain.ui.splash;

public interface SplashFinishListener {
    void onFinish();
}
