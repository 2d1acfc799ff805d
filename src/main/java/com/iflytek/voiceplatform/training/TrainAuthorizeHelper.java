/*
 * Starts the training permission query: it keeps the caller's callback for TrainAuthorizeStep and
 * TrainAuthorizeParser and runs a user id check whose success sends the request.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.api.JobDetailQueryApi;
import com.iflytek.voiceplatform.request.response.UidChecker;
import com.iflytek.voiceplatform.model.AuthorizeInfo;

/**
 * 鉴权查询的帮助类。
 *
 * 包装鉴权查询请求，并解析返回的训练权限信息。
 */
public final class TrainAuthorizeHelper implements JobDetailQueryApi {

    ResultCallback<AuthorizeInfo> callback;

    @Override
    public final void queryAuthorizeInfo(ResultCallback<AuthorizeInfo> callback) {
        this.callback = callback;
        // 校验用户ID，并查询数据
        UidChecker.checkUid(new TrainAuthorizeStep(this));
    }
}
