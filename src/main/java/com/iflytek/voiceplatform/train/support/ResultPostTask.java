package com.iflytek.voiceplatform.train.support;

import com.iflytek.voiceplatform.model.VoiceResource;
import com.iflytek.voiceplatform.train.SessionListener;

import java.util.List;

/**
 * Delivers onSessionBegin on the main thread; the listener is checked for null when the task
 * runs, not when it is posted.
 */
final class ResultPostTask implements Runnable {
    final SessionListener listener;
    final VoiceResource result;
    final List items;

    ResultPostTask(SessionListener listener, VoiceResource result, List items) {
        this.listener = listener;
        this.result = result;
        this.items = items;
    }

    @Override
    public final void run() {
        // The result and list are passed as given, including null.
        if (this.listener != null) {
            this.listener.onSessionBegin(this.result, this.items);
        }
    }
}
