/*
 * Sends an invitation code to the voice service and expects a "times" count back. The request is a
 * signed, GZip-encrypted JSON call under command "3003". BindInvitationCodeCallback is wrapped
 * around the caller's ResultCallback to parse that reply.
 */
package com.iflytek.voicetrain.invitation;

import com.iflytek.b.b.c.crypto.GZipRequestEncrypt;
import com.iflytek.b.b.c.request.RequestBuilder;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.JsonParamBuilder;
import com.iflytek.voiceplatform.request.RequestParams;
import com.iflytek.voiceplatform.request.SignedUrlBuilder;

/**
 * 提交邀请码
 */
public final class BindInvitationCodeHelper {

    private ResultCallback<Integer> callback;

    /**
     * 根据邀请码查询增加的次数
     *
     * @param code 邀请码
     */
    public final void bindInvitationCode(String code,
                                         ResultCallback<Integer> callback) {
        this.callback = callback;
        // A new request is built on every call. setBase adds the common RequestParams JSON, and
        // setRequestParam holds only invitationCode. It differs from CheckInvitationCodeHelper
        // only in its name, command and callback class.
        RequestBuilder.newJsonRequest()
                .setName("BindInvitationCodeHelper")
                .setCommand("3003")
                .deliverOnMainThread()
                .setVersion("2.0")
                .setUrl("http://voice-service.example/do")
                .setUrlBuilder(new SignedUrlBuilder())
                .setBase(RequestParams.create().toJson())
                .setRequestParam(JsonParamBuilder.create()
                        .put("invitationCode", code)
                        .getJson())
                .setEncrypt(new GZipRequestEncrypt())
                .reset()
                .setCallback(new BindInvitationCodeCallback(callback))
                .execute();
    }
}
