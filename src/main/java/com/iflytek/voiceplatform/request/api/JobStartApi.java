package com.iflytek.voiceplatform.request.api;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.TrainInfo;

/**
 * Starts training for a job and returns its info by callback.
 */
public interface JobStartApi {
    void start(TrainInfo jobInfo, ResultCallback<TrainInfo> callback);
}
