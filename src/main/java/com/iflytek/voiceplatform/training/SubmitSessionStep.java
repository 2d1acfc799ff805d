/*
 * Sends the submit request, command 4006, once the user id check passes, with the resource id,
 * action 00 and voice name of the helper's VoiceResource; a failed id check reports code 100.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.b.b.c.crypto.GZipRequestEncrypt;
import com.iflytek.b.b.c.request.RequestBuilder;
import com.iflytek.voiceplatform.PlatformConfig;
import com.iflytek.voiceplatform.request.JsonParamBuilder;
import com.iflytek.voiceplatform.request.RequestParams;
import com.iflytek.voiceplatform.request.SignedUrlBuilder;
import com.iflytek.voiceplatform.request.response.UidCheckCallback;

final class SubmitSessionStep implements UidCheckCallback {

    /**
     * Holds the helper rather than copies of its fields, so values are read when the request is
     * built, after the id check.
     */
    final SubmitSessionHelper helper;

    SubmitSessionStep(SubmitSessionHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onUidReady() {
        // sessionInfo is read without a null check because submitSession refuses a null session
        // before starting the id check.
        RequestBuilder.newJsonRequest()
                .setName("SubmitSessionHelper")
                .setCommand("4006")
                .deliverOnMainThread()
                .setUrl(PlatformConfig.getServerUrl())
                .setVersion("2.0")
                .setUrlBuilder(new SignedUrlBuilder())
                .setBase(RequestParams.create().toJson())
                .setRequestParam(
                        JsonParamBuilder.create()
                                .put("resourceId", helper.sessionInfo.getResourceId())
                                .put("action", "00")
                                .put("voiceName", helper.sessionInfo.getVoiceName())
                                .getJson()
                )
                .setEncrypt(new GZipRequestEncrypt())
                .reset()
                .setCallback(new SubmitSessionParser(helper, helper.callback))
                .execute();
    }

    @Override
    public final void onUidError() {
        if (helper.callback != null) {
            helper.callback.onError("100");
        }
    }
}
