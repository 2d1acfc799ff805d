package com.iflytek.voiceplatform.request.api;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.TrainInfo;

/**
 * Uploads the recorded audio of a train item and returns the item through the callback.
 */
public interface JobCreateApi {
    void uploadAudio(TrainInfo trainInfo, ResultCallback<TrainInfo> callback);
}
