/*
 * Starts the create-session flow: it keeps the caller's callback for CreateSessionStep and
 * CreateSessionParser, then runs a user id check whose success sends the request.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.api.JobInfoQueryApi;
import com.iflytek.voiceplatform.request.response.UidChecker;
import com.iflytek.voiceplatform.model.VoiceResource;

/**
 * 创建训练会话的帮助类。
 *
 * 发送创建训练会话或获取训练会话ID的请求，并解析返回信息。
 */
public final class CreateSessionHelper implements JobInfoQueryApi {

    ResultCallback<VoiceResource> callback;

    @Override
    public final void createSession(ResultCallback<VoiceResource> callback) {
        this.callback = callback;
        // 校验用户ID
        UidChecker.checkUid(new CreateSessionStep(this));
    }
}
