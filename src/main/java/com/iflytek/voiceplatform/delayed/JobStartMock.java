/*
 * Mock audio-upload check that posts a JobStartDelayTask with a delay of 500, which echoes jobInfo
 * back to the callback.
 */
package com.iflytek.voiceplatform.delayed;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.request.api.JobStartApi;

public final class JobStartMock implements JobStartApi {
    @Override
    public void checkAudioUpload(TrainInfo jobInfo, ResultCallback<TrainInfo> callback) {
        // Each call binds its own callback and item into the task.
        ThreadHandlers.getMainHandler().postDelayed(new JobStartDelayTask(this, callback, jobInfo), 500L);
    }
}
