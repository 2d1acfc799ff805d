/*
 * Sends an invitation code to the voice service for checking and expects a "times" count back. The
 * request is a signed, GZip-encrypted JSON call under command "3004". CheckInvitationCodeCallback
 * is wrapped around the caller's ResultCallback to parse that reply.
 */
package com.iflytek.voicetrain.invitation;

import com.iflytek.b.b.c.crypto.GZipRequestEncrypt;
import com.iflytek.b.b.c.request.RequestBuilder;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.JsonParamBuilder;
import com.iflytek.voiceplatform.request.RequestParams;
import com.iflytek.voiceplatform.request.SignedUrlBuilder;

/**
 * 校验邀请码
 */
public final class CheckInvitationCodeHelper {

    private ResultCallback<Integer> callback;

    /**
     * 根据邀请码查询增加的次数
     *
     * @param code 邀请码
     */
    public final void checkInvitationCode(String code,
                                          ResultCallback<Integer> callback) {
        this.callback = callback;
        // Same request shape as BindInvitationCodeHelper except the name, the command "3004" and
        // the callback class. The request is built fresh on each call, with the code as its only
        // request parameter.
        RequestBuilder.newJsonRequest()
                .setName("CheckInvitationCodeHelper")
                .setCommand("3004")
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
                .setCallback(new CheckInvitationCodeCallback(callback))
                .execute();
    }
}
