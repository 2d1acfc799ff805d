/*
 * Delayed task that returns the given train item unchanged to the given callback; unlike the other
 * tasks, it takes both as constructor arguments.
 */
package com.iflytek.voiceplatform.delayed;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.TrainInfo;

final class JobStartDelayTask implements Runnable {
    final JobStartMock owner;
    final ResultCallback callback;
    final TrainInfo job;

    JobStartDelayTask(JobStartMock owner, ResultCallback callback, TrainInfo job) {
        this.owner = owner;
        this.callback = callback;
        this.job = job;
    }

    @Override
    public void run() {
        callback.onResult(job);
    }
}
