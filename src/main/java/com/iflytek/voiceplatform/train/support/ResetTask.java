package com.iflytek.voiceplatform.train.support;

import com.iflytek.voiceplatform.train.SessionListener;

/**
 * Posted by postReset; calls onSessionCancel, or does nothing for a null listener.
 */
final class ResetTask implements Runnable {
    final SessionListener listener;

    ResetTask(SessionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener != null) {
            this.listener.onSessionCancel();
        }
    }
}
