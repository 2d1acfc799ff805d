package com.iflytek.voiceplatform.train.support;

import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.train.SessionListener;

/**
 * Posted by postTrainSuccess; calls onTrainSuccess with the train info, skipped for a null
 * listener.
 */
final class TrainSuccessTask implements Runnable {
    final SessionListener listener;
    final TrainInfo info;

    /**
     * Listener and info are captured when the task is posted. The info is passed on as given, even
     * null.
     */
    TrainSuccessTask(SessionListener listener, TrainInfo train) {
        this.listener = listener;
        this.info = train;
    }

    @Override
    public final void run() {
        if (this.listener != null) {
            this.listener.onTrainSuccess(this.info);
        }
    }
}
