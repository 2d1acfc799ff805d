package com.iflytek.voiceplatform.train.support;

import com.iflytek.voiceplatform.train.SessionListener;

/**
 * Posted by postCancel; calls onPause, or does nothing for a null listener.
 */
final class CancelTask implements Runnable {
    final SessionListener listener;

    CancelTask(SessionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener != null) {
            this.listener.onPause();
        }
    }
}
