package com.iflytek.drip.passport.sdk.util;

import android.os.Looper;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.drip.passport.sdk.listener.AccountListener;

/**
 * 分发线程
 */
public final class CallbackDispatcher {

    /**
     * Runs onResult on the main thread. Off the main thread it posts a task and returns at once,
     * so the callback runs later; on the main thread it runs before this returns.
     */
    public static void notifyComplete(AccountListener listener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadHandlers.getMainHandler().post(new NotifyTask(listener));
        } else {
            // A null listener is ignored in both paths.
            if (listener != null) {
                listener.onResult();
            }
        }
    }

    public static void notifyResult(AccountListener listener, String code, String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadHandlers.getMainHandler().post(new ResultNotifyTask(listener, code, msg));
        } else {
            if (listener != null) {
                listener.onAccessError(code, msg);
            }
        }
    }

}
