/*
 * Sends the permission query, command 4002, once the user id check passes, and reports code 100
 * through the helper's callback when it fails.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.b.b.c.crypto.GZipRequestEncrypt;
import com.iflytek.b.b.c.request.RequestBuilder;
import com.iflytek.voiceplatform.PlatformConfig;
import com.iflytek.voiceplatform.request.JsonParamBuilder;
import com.iflytek.voiceplatform.request.RequestParams;
import com.iflytek.voiceplatform.request.SignedUrlBuilder;
import com.iflytek.voiceplatform.request.response.UidCheckCallback;

final class TrainAuthorizeStep implements UidCheckCallback {

    /**
     * The helper is kept so its callback is read when the request is built.
     */
    final TrainAuthorizeHelper helper;

    TrainAuthorizeStep(TrainAuthorizeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onUidReady() {
        // The parameter object is empty; the common fields from RequestParams go in as the base,
        // and the request built with SignedUrlBuilder and GZipRequestEncrypt is marked for
        // main-thread delivery to TrainAuthorizeParser.
        RequestBuilder.newJsonRequest()
                .setName("TrainAuthorizeHelper")
                .setCommand("4002")
                .deliverOnMainThread()
                .setUrl(PlatformConfig.getServerUrl())
                .setVersion("2.0")
                .setUrlBuilder(new SignedUrlBuilder())
                .setBase(RequestParams.create().toJson())
                .setRequestParam(JsonParamBuilder.create()
                                .getJson()
                )
                .setEncrypt(new GZipRequestEncrypt())
                .reset()
                .setCallback(new TrainAuthorizeParser(helper.callback))
                .execute();
    }

    @Override
    public final void onUidError() {
        if (helper.callback != null) {
            helper.callback.onError("100");
        }
    }
}
