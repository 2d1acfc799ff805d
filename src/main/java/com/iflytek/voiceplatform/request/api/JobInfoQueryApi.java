package com.iflytek.voiceplatform.request.api;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.VoiceResource;

/**
 * Creates a training session and delivers it as a VoiceResource.
 */
public interface JobInfoQueryApi {
    void createSession(ResultCallback<VoiceResource> callback);
}
