/*
 * Sends the create-session request, command 4003, once the user id check passes, and reports code
 * 100 through the helper's callback when it fails.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.b.b.c.crypto.GZipRequestEncrypt;
import com.iflytek.b.b.c.request.RequestBuilder;
import com.iflytek.voiceplatform.PlatformConfig;
import com.iflytek.voiceplatform.request.JsonParamBuilder;
import com.iflytek.voiceplatform.request.RequestParams;
import com.iflytek.voiceplatform.request.SignedUrlBuilder;
import com.iflytek.voiceplatform.request.response.UidCheckCallback;

final class CreateSessionStep implements UidCheckCallback {

    final CreateSessionHelper helper;

    CreateSessionStep(CreateSessionHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onUidReady() {
        // The request parameters are an empty JSON object; the common fields from RequestParams
        // travel as the base, and the response is parsed into a VoiceResource for the helper's
        // callback.
        RequestBuilder.newJsonRequest()
                .setName("CreateSessionHelper")
                .setCommand("4003")
                .deliverOnMainThread()
                .setUrl(PlatformConfig.getServerUrl())
                .setVersion("2.0")
                .setUrlBuilder(new SignedUrlBuilder())
                .setBase(RequestParams.create().toJson())
                .setRequestParam(
                        JsonParamBuilder.create()
                                .getJson()
                )
                .setEncrypt(new GZipRequestEncrypt())
                .reset()
                .setCallback(new CreateSessionParser(helper.callback))
                .execute();
    }

    @Override
    public final void onUidError() {
        // The callback is optional, so a failed id check with no callback ends silently.
        if (helper.callback != null) {
            helper.callback.onError("100");
        }
    }
}
