/*
 * Mock session creation that stores the callback on itself, then posts a JobInfoQueryDelayTask
 * with a delay of 500 to the main handler.
 */
package com.iflytek.voiceplatform.delayed;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.VoiceResource;
import com.iflytek.voiceplatform.request.api.JobInfoQueryApi;

public final class JobInfoQueryMock implements JobInfoQueryApi {

    ResultCallback<VoiceResource> callback;

    @Override
    public void createSession(ResultCallback<VoiceResource> callback) {
        // The task reads this field when it runs, not when it is posted.
        this.callback = callback;
        ThreadHandlers.getMainHandler().postDelayed(new JobInfoQueryDelayTask(this), 500);
    }
}
