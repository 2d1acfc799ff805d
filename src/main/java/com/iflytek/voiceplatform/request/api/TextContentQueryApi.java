/*
 * Contract for fetching a text sample, delivered through the callback as a SampleInfo.
 */
package com.iflytek.voiceplatform.request.api;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.SampleInfo;

public interface TextContentQueryApi {
    void queryText(ResultCallback<SampleInfo> callback);
}
