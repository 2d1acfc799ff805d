package com.iflytek.voiceplatform.request.api;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.TrainInfo;

/**
 * Checks the uploaded audio of a train item and returns the item by callback.
 */
public interface JobStartApi {
    void checkAudioUpload(TrainInfo trainInfo, ResultCallback<TrainInfo> callback);
}
