package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.listener.AccountListener;

/**
 * Deferred onResult call posted by CallbackDispatcher when the caller is off the main thread.
 */
final class NotifyTask implements Runnable {

    final AccountListener listener;

    NotifyTask(AccountListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Null is checked here because the dispatcher posts the task without checking.
        if (listener != null) {
            listener.onResult();
        }
    }
}
