/*
 * Drives the splash screen. It builds the SplashView, listens to its clicks and reacts to timed
 * messages on a main-looper SplashHandler. That handler, together with AdsPeriodTask on a Timer
 * thread, reads and writes the package-visible flags, timer and countdown. handleFinish ends the
 * splash once: it stops the timer, tells the SplashFinishListener, releases the view and
 * unregisters from the event bus.
 */
package com.iflytek.voicetrain.ui.splash;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.eventparam.EventBaseParam;

import java.util.Timer;

public final class NewsSplashController implements SplashViewListener {
    /**
     * Guard that makes handleFinish idempotent; several paths (delay, skip, timeout, onDestroy)
     * can reach it.
     */
    private volatile boolean finished = false;
    private Context context;
    /**
     * Set by message 1 once the two-second wait has passed.
     */
    volatile boolean delayTimedOut = false;
    /**
     * Set by message 6 once the countdown has run out.
     */
    volatile boolean adsTimedOut = false;
    /**
     * Set by message 2.
     */
    volatile boolean adsReady = false;
    /**
     * Set by message 8.
     */
    volatile boolean adsShowTimedOut = false;
    /**
     * Created by message 7; cancelled and nulled by a click or by handleFinish.
     */
    Timer timer;
    /**
     * Decremented by AdsPeriodTask on the timer thread; it starts at 2, so together with the
     * initial 3 the skip label shows 3, 2, 1.
     */
    int countdown = 2;
    private SplashFinishListener listener;
    SplashHandler handler;
    SplashView splashView;

    private final static String TAG = "NewsSplashController";

    public NewsSplashController(Context context) {
        this.context = context;
        this.splashView = new SplashView(this.context);
        this.splashView.inflate();
        this.splashView.setListener(this);
        EventBuses.register(this, BusThread.MAIN);
        // The handler is bound to the main looper, so messages from the Timer thread are handled
        // on the UI thread.
        this.handler = new SplashHandler(this, Looper.getMainLooper());
    }

    public final void setListener(SplashFinishListener listener) {
        this.listener = listener;
    }

    public final View getView() {
        if (this.splashView != null) {
            // Returns null once handleFinish has released and cleared the view.
            return this.splashView.getView();
        }
        return null;
    }

    public final void onCreate() {
        SdkLogger.debug(TAG, "handleOnCreate");
        // Message 1, two seconds later, ends the window in which an ad may still arrive.
        this.handler.sendEmptyMessageDelayed(1, 2000);
    }

    public final void onDestroy() {
        SdkLogger.debug(TAG, "handleOnDestory");
        handleFinish();
    }

    public final void onEventMainThread(EventBaseParam subscriberEvent) {
    }

    final void handleFinish() {
        if (this.finished) {
            SdkLogger.debug(TAG, "handleFinish already finished");
            return;
        }
        // The flag is set before any callbacks run, so the listener is told at most once.
        this.finished = true;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        if (this.listener != null) {
            this.listener.onFinish();
        }
        if (this.splashView != null) {
            this.splashView.release();
            this.splashView = null;
        }
        EventBuses.unregister(this, BusThread.MAIN);
    }

    @Override
    public final void onAdClick() {
        SdkLogger.debug(TAG, "onAdsViewClick");
        handler.sendEmptyMessage(4);
    }

    @Override
    public final void onSkipClick() {
        SdkLogger.debug(TAG, "onSkipViewClick");
        this.handler.sendEmptyMessage(5);
    }
}
