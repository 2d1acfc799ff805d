/*
 * Callbacks from SplashView for clicks on the ad image and the skip button.
 */
package com.iflytek.voicetrain.ui.splash;

public interface SplashViewListener {
    /**
     * 广告被点击
     */
    void onAdClick();

    /**
     * 跳过被点击
     */
    void onSkipClick();
}
