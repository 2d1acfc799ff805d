package com.iflytek.voiceplatform.request.api;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.AuthorizeInfo;

/**
 * Queries the training authorization, delivered as an AuthorizeInfo.
 */
public interface JobDetailQueryApi {
    void queryAuthorizeInfo(ResultCallback<AuthorizeInfo> callback);
}
