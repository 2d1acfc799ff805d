package com.iflytek.voiceplatform.delayed;

/**
 * Reads the owner's fields at run time, not at posting time.
 */
final class JobCreateDelayTask implements Runnable {
    final JobCreateMock owner;

    JobCreateDelayTask(JobCreateMock owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onResult(owner.job);
    }
}
