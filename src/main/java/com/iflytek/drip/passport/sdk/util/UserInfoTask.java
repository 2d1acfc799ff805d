package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.listener.LoginCallback;

/**
 * Posted form of LoginCallback.onSuccess, holding the listener and info until the main thread
 * runs it.
 */
final class UserInfoTask implements Runnable {
    final LoginCallback listener;
    final UserInfo info;

    final int code;

    UserInfoTask(LoginCallback listener, UserInfo info) {
        this.listener = listener;
        this.info = info;

        // The code field is always zero and is not read by run.
        this.code = 0;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onSuccess(info);
        }
    }
}
