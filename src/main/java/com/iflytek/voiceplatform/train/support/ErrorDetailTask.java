package com.iflytek.voiceplatform.train.support;

import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.train.SessionListener;

/**
 * Posted by postErrorDetail; passes the train info and the detail text unchanged to
 * onTrainError, skipped for a null listener.
 */
final class ErrorDetailTask implements Runnable {
    final SessionListener listener;
    final TrainInfo status;
    final String detail;

    ErrorDetailTask(SessionListener listener, TrainInfo status, String detail) {
        this.listener = listener;
        this.status = status;
        this.detail = detail;
    }

    @Override
    public final void run() {
        if (this.listener != null) {
            this.listener.onTrainError(this.status, this.detail);
        }
    }
}
