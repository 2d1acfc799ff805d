/*
 * Handles the splash controller's numbered messages on the main looper. Its cases read and write
 * the controller's flags, timer and view. They cover the ad wait window, ad readiness, countdown
 * display, ad and skip clicks, countdown expiry, ad show completion and the show timeout. Some of
 * these cases call handleFinish, which the controller guards, so more than one of them firing is
 * harmless.
 */
package com.iflytek.voicetrain.ui.splash;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;

import java.util.Timer;

final class SplashHandler extends Handler {
    final NewsSplashController controller;

    public SplashHandler(NewsSplashController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                SdkLogger.debug("NewsSplashController", "MSG_DELAY has ads result = " + this.controller.adsReady);
                // Case 1, the wait window has ended: with no ad ready the splash finishes now;
                // otherwise it keeps going.
                this.controller.delayTimedOut = true;
                if (!this.controller.adsReady) {
                    this.controller.handleFinish();
                    return;
                }
                return;
            case 2:
                SdkLogger.debug("NewsSplashController", "MSG_SHOW_ADS");
                // Case 2, the ad is ready: if the wait window has already ended, the ad is not
                // shown and the splash finishes.
                this.controller.adsReady = true;
                if (this.controller.delayTimedOut) {
                    SdkLogger.debug("NewsSplashController", "delayTimeOut not show splash ads | return");
                    this.controller.handleFinish();
                    return;
                }
                return;
            case 3:
                SdkLogger.debug("NewsSplashController", "MSG_UPDATE_SKIP");
                if (this.controller.splashView != null) {
                    // Case 3: arg1 carries the remaining count from AdsPeriodTask.
                    this.controller.splashView.showSkipCount(msg.arg1);
                    return;
                }
                return;
            case 4:
                SdkLogger.debug("NewsSplashController", "MSG_ADS_CLICK isAdsDelayTimeout = " + this.controller.adsTimedOut);
                // Case 4, ad click: this only stops the countdown and does not finish; after the
                // countdown has expired it does nothing.
                if (!this.controller.adsTimedOut && this.controller.timer != null) {
                    this.controller.timer.cancel();
                    this.controller.timer = null;
                    return;
                }
                return;
            case 5:
                SdkLogger.debug("NewsSplashController", "MSG_SKIP_CLICK isAdsDelayTimeout = " + this.controller.adsTimedOut);
                // Case 5, skip click: this stops the countdown and finishes. Once the countdown
                // has expired, the splash was already finished by message 6.
                if (!this.controller.adsTimedOut) {
                    if (this.controller.timer != null) {
                        this.controller.timer.cancel();
                        this.controller.timer = null;
                    }
                    this.controller.handleFinish();
                    return;
                }
                return;
            case 6:
                SdkLogger.debug("NewsSplashController", "MSG_ADS_TIMEOUT");
                // Case 6: AdsPeriodTask sends this when the countdown reaches 0.
                this.controller.adsTimedOut = true;
                this.controller.handleFinish();
                return;
            case 7:
                SdkLogger.debug("NewsSplashController", "MSG_ADS_SHOW_COMPLETE");
                if (!this.controller.adsShowTimedOut && this.controller.splashView != null) {
                    // Case 7: removing a pending message 8 first keeps the show timeout from
                    // ending the splash during the countdown; the label starts at 3.
                    removeMessages(8);
                    this.controller.splashView.showSkipCount(3);
                    try {
                        // The null check stops a repeated message 7 from starting a second Timer.
                        // The first tick comes 1000 ms after this point and the rest follow every
                        // 1000 ms.
                        if (this.controller.timer == null) {
                            this.controller.timer = new Timer();
                            this.controller.timer.schedule(new AdsPeriodTask(this.controller), 1000, 1000);
                        }
                    } catch (Exception e) {
                        SdkLogger.warn("NewsSplashController", "", e);
                    }
                    this.controller.splashView.showAdLabel();
                    return;
                }
                return;
            case 8:
                SdkLogger.debug("NewsSplashController", "MSG_ASD_SHOW_TIMEOUT");
                // Case 8, the ad show timed out: the flag makes a later message 7 do nothing.
                controller.adsShowTimedOut = true;
                controller.handleFinish();
            default:
        }
    }
}
