package com.iflytek.voiceplatform.delayed;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.request.api.JobCreateApi;

/**
 * Fake create that echoes the given TrainInfo back after 500 ms on the main thread.
 */
public final class JobCreateMock implements JobCreateApi {
    ResultCallback<TrainInfo> callback;
    TrainInfo job;

    @Override
    public void uploadAudio(TrainInfo trainInfo, ResultCallback<TrainInfo> callback) {
        // Fields are overwritten per call; the task copies them when posted, so overlapping calls
        // each answer their own callback.
        this.callback = callback;
        this.job = trainInfo;
        ThreadHandlers.getMainHandler().postDelayed(new JobCreateDelayTask(this), 500L);
    }
}
