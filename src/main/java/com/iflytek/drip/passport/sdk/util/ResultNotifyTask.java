package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.listener.AccountListener;

/**
 * Deferred onAccessError call; code and msg are captured when the task is posted and passed through
 * unchanged.
 */
final class ResultNotifyTask implements Runnable {

    final AccountListener listener;

    final String code;
    final String msg;

    ResultNotifyTask(AccountListener listener, String code, String msg) {
        this.listener = listener;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        // The dispatcher posts this task even for a null listener, so the check happens here.
        if (listener != null) {
            listener.onAccessError(code, msg);
        }
    }
}
