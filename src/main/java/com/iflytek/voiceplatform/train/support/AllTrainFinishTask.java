package com.iflytek.voiceplatform.train.support;

import com.iflytek.voiceplatform.train.SessionListener;

/**
 * Posted by postAllTrainFinish; calls onAllTrainFinish, or does nothing for a null listener.
 */
final class AllTrainFinishTask implements Runnable {
    final SessionListener listener;

    /**
     * The listener is fixed at construction, so later changes do not reach a posted task.
     */
    AllTrainFinishTask(SessionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener != null) {
            this.listener.onAllTrainFinish();
        }
    }
}
