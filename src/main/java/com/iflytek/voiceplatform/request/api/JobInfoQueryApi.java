package com.iflytek.voiceplatform.request.api;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.VoiceResource;

/**
 * Queries job info and delivers it as a VoiceResource.
 */
public interface JobInfoQueryApi {
    void queryJobInfo(ResultCallback<VoiceResource> callback);
}
