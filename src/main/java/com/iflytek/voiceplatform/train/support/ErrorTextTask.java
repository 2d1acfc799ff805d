package com.iflytek.voiceplatform.train.support;

import com.iflytek.voiceplatform.train.SessionListener;

/**
 * Posted by postError; forwards the text unchanged to onSessionError, including null.
 */
final class ErrorTextTask implements Runnable {
    final SessionListener listener;
    final String text;

    ErrorTextTask(SessionListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public final void run() {
        if (this.listener != null) {
            this.listener.onSessionError(this.text);
        }
    }
}
