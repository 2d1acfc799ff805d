/*
 * Main-looper handler that holds its callback weakly.
 */
package com.iflytek.os.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.os.thread.config.HandlerCallback;

import java.lang.ref.WeakReference;

final class WeakCallbackHandler extends Handler {

    /**
     * A weak reference, so pending messages do not keep the callback from being collected.
     */
    private WeakReference<HandlerCallback> callbackRef;

    public WeakCallbackHandler(HandlerCallback callback) {
        super(Looper.getMainLooper());
        callbackRef = new WeakReference<HandlerCallback>(callback);
    }

    @Override
    public final void handleMessage(Message msg) {
        // The callback is only looked up; nothing is dispatched to it.
        callbackRef.get();
    }

}
