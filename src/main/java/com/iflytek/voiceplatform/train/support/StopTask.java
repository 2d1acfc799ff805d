package com.iflytek.voiceplatform.train.support;

import com.iflytek.voiceplatform.train.SessionListener;

/**
 * Posted by postStop; calls onSessionStop, or does nothing for a null listener.
 */
final class StopTask implements Runnable {
    final SessionListener listener;

    StopTask(SessionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener != null) {
            this.listener.onSessionStop();
        }
    }
}
