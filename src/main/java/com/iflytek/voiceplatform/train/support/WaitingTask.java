package com.iflytek.voiceplatform.train.support;

import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.train.SessionListener;

/**
 * Posted by postWaiting; calls onTrainInfoStarted with the train info, skipped for a null
 * listener.
 */
final class WaitingTask implements Runnable {
    final SessionListener listener;
    final TrainInfo info;

    WaitingTask(SessionListener listener, TrainInfo train) {
        this.listener = listener;
        this.info = train;
    }

    @Override
    public final void run() {
        if (this.listener != null) {
            this.listener.onTrainInfoStarted(this.info);
        }
    }
}
