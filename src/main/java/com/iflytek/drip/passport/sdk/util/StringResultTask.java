package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.listener.LoginCallback;

/**
 * Posted form of LoginCallback.onError. The two strings are forwarded in the order they were
 * given.
 */
final class StringResultTask implements Runnable {
    final LoginCallback listener;

    final int code;

    final String errCode;

    final String errMsg;

    StringResultTask(LoginCallback listener, String errCode, String errMsg) {
        this.listener = listener;
        this.errCode = errCode;
        this.errMsg = errMsg;

        // The code field is always zero and is not read by run.
        this.code = 0;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onError(errCode, errMsg);
        }
    }
}
