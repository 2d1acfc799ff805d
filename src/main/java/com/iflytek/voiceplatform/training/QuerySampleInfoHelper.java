/*
 * Starts the training text query: it keeps the caller's callback for QuerySampleInfoStep and
 * QuerySampleInfoParser and runs a user id check whose success sends the request.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.api.TextContentQueryApi;
import com.iflytek.voiceplatform.request.response.UidChecker;
import com.iflytek.voiceplatform.model.SampleInfo;

/**
 * 查询训练语料的帮助类。
 *
 * 包装查询请求，并解析返回的语料信息。
 */
public final class QuerySampleInfoHelper implements TextContentQueryApi {

    ResultCallback<SampleInfo> callback;

    @Override
    public final void queryText(ResultCallback<SampleInfo> callback) {
        this.callback = callback;
        // 校验用户ID，并查询数据
        UidChecker.checkUid(new QuerySampleInfoStep(this));
    }
}
