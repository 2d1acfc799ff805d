package com.iflytek.voiceplatform.request.api;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.VoiceResource;

/**
 * Submits the session held in a VoiceResource and returns the result.
 */
public interface JobUpdateApi {
    void submitSession(VoiceResource session, ResultCallback<VoiceResource> callback);
}
