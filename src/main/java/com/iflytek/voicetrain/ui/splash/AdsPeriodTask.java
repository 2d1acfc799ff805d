package com.iflytek.voicetrain.ui.splash;

import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;

import java.util.TimerTask;

/**
 * Runs once per second on the Timer thread. Each tick posts the current count as message 3 and
 * decrements it. At 0 it posts message 6 and cancels itself, so starting from 2 the splash shows
 * 2, then 1, then times out.
 */
final class AdsPeriodTask extends TimerTask {
    final NewsSplashController controller;

    AdsPeriodTask(NewsSplashController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        SdkLogger.debug("NewsSplashController", "ads show period count = " + this.controller.countdown);
        if (this.controller.countdown == 0) {
            Message obtain = this.controller.handler.obtainMessage();
            obtain.what = 6;
            obtain.obj = null;
            obtain.arg1 = 0;
            this.controller.handler.sendMessage(obtain);
            cancel();
            return;
        }
        Message obtain2 = this.controller.handler.obtainMessage();
        obtain2.what = 3;
        obtain2.obj = null;
        obtain2.arg1 = this.controller.countdown;
        this.controller.handler.sendMessage(obtain2);
        NewsSplashController newsSplashController = this.controller;
        newsSplashController.countdown--;
    }
}
