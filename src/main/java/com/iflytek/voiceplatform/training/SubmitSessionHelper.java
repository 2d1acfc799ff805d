/*
 * Starts training submission for a VoiceResource by storing it and the callback for
 * SubmitSessionStep and SubmitSessionParser, then running a user id check.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.api.JobUpdateApi;
import com.iflytek.voiceplatform.request.response.UidChecker;
import com.iflytek.voiceplatform.model.VoiceResource;

/**
 * 提交训练会话的帮助类。
 *
 * 构造提交训练会话请求，并解析返回的信息。
 */
public final class SubmitSessionHelper implements JobUpdateApi {

    VoiceResource sessionInfo;
    ResultCallback<VoiceResource> callback;

    @Override
    public final void submitSession(VoiceResource sessionInfo, ResultCallback<VoiceResource> callback) {
        SdkLogger.debug("SubmitSessionHelper",
                "beginTrain()| sessionInfo= " + sessionInfo);

        // A null session fails at once with code 100001 before the fields are set, and this path
        // calls the callback without a null check.
        if (sessionInfo == null) {
            callback.onError("100001");
            return;
        }

        this.callback = callback;
        this.sessionInfo = sessionInfo;

        // 验证用户ID，并提交
        UidChecker.checkUid(new SubmitSessionStep(this));
    }
}
