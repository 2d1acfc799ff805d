package com.iflytek.voiceplatform.request.api;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.TrainInfo;

/**
 * Creates a training job and returns it through the callback.
 */
public interface JobCreateApi {
    void create(TrainInfo trainInfo, ResultCallback<TrainInfo> callback);
}
