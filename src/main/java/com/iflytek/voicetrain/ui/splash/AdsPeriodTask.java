/*
 * A Timer task that counts the splash ad down on the timer thread. Each step is posted as a
 * message to the controller's main-thread handler.
 */
package com.iflytek.voicetrain.ui.splash;

import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;

import java.util.TimerTask;

final class AdsPeriodTask extends TimerTask {
    final NewsSplashController controller;

    AdsPeriodTask(NewsSplashController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        SdkLogger.debug("NewsSplashController", "ads show period count = " + this.controller.countdown);
        // Starting from countdown 2, the first run posts message 3 with arg1 2 and the second
        // posts it with arg1 1. The third run posts message 6, the timeout, and cancels the task.
        if (this.controller.countdown == 0) {
            Message timeoutMsg = this.controller.handler.obtainMessage();
            timeoutMsg.what = 6;
            timeoutMsg.obj = null;
            timeoutMsg.arg1 = 0;
            this.controller.handler.sendMessage(timeoutMsg);
            cancel();
            return;
        }
        Message countMsg = this.controller.handler.obtainMessage();
        countMsg.what = 3;
        countMsg.obj = null;
        countMsg.arg1 = this.controller.countdown;
        this.controller.handler.sendMessage(countMsg);
        this.controller.countdown--;
    }
}
