package com.iflytek.voiceplatform.train.support;

import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.train.SessionListener;

/**
 * Posted by postCancelled; calls onTrainInfoCompleted with the train info, skipped for a null
 * listener.
 */
final class CancelledTask implements Runnable {
    final SessionListener listener;
    final TrainInfo info;

    CancelledTask(SessionListener listener, TrainInfo train) {
        this.listener = listener;
        this.info = train;
    }

    @Override
    public final void run() {
        if (this.listener != null) {
            this.listener.onTrainInfoCompleted(this.info);
        }
    }
}
