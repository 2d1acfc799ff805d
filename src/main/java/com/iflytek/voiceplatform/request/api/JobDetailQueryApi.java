package com.iflytek.voiceplatform.request.api;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.AuthorizeInfo;

/**
 * Queries job detail delivered as an AuthorizeInfo.
 */
public interface JobDetailQueryApi {
    void queryDetail(ResultCallback<AuthorizeInfo> callback);
}
