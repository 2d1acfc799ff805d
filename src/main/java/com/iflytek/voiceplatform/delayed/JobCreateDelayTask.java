package com.iflytek.voiceplatform.delayed;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.TrainInfo;

/**
 * Reads the owner's fields at posting time, so a later create does not change this answer.
 */
final class JobCreateDelayTask implements Runnable {
    final JobCreateMock owner;
    final ResultCallback<TrainInfo> callback;
    final TrainInfo job;

    JobCreateDelayTask(JobCreateMock owner) {
        this.owner = owner;
        this.callback = owner.callback;
        this.job = owner.job;
    }

    @Override
    public void run() {
        callback.onResult(job);
    }
}
