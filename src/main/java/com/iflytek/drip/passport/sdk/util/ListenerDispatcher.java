package com.iflytek.drip.passport.sdk.util;

import android.os.Looper;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.listener.LoginCallback;

/**
 * Dispatch callbacks to the main threads.
 */
public final class ListenerDispatcher {

    /**
     * Delivers onError on the main thread: it is called directly when already there, otherwise
     * posted and called later.
     */
    public static void dispatchResult(LoginCallback listener, String code, String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadHandlers.getMainHandler().post(new StringResultTask(listener, code, msg));
        } else {
            if (listener != null) {
                listener.onError(code, msg);
            }
        }
    }

    /**
     * Same threading rule as dispatchResult; the UserInfo reference is handed over as is, so a
     * null userInfo reaches onSuccess.
     */
    public static void dispatchUserInfo(LoginCallback listener, UserInfo userInfo) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadHandlers.getMainHandler().post(new UserInfoTask(listener, userInfo));
        } else {
            // A null listener is dropped silently.
            if (listener != null) {
                listener.onSuccess(userInfo);
            }
        }
    }

}
