package com.iflytek.voiceplatform.request.api;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.VoiceResource;

/**
 * Updates a job from a VoiceResource and returns the result.
 */
public interface JobUpdateApi {
    void update(VoiceResource data, ResultCallback<VoiceResource> callback);
}
