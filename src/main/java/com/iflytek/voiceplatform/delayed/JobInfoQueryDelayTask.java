/*
 * Delayed task that builds a VoiceResource with resource id "1111" and hands it to the owner's
 * stored callback.
 */
package com.iflytek.voiceplatform.delayed;

import com.iflytek.voiceplatform.model.VoiceResource;

final class JobInfoQueryDelayTask implements Runnable {
    final JobInfoQueryMock owner;

    JobInfoQueryDelayTask(JobInfoQueryMock owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        VoiceResource responseData = new VoiceResource();
        responseData.setResourceId("1111");
        owner.callback.onResult(responseData);
    }
}
