package com.iflytek.voiceplatform.train.support;

import com.iflytek.voiceplatform.train.SessionListener;

/**
 * Posted by postStart; calls onStart, or does nothing for a null listener.
 */
final class StartTask implements Runnable {
    final SessionListener listener;

    StartTask(SessionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }
}
