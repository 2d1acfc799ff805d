/*
 * Sends the training text query, command 4001, once the user id check passes, parsing the reply
 * into a SampleInfo for the helper's callback; a failed id check reports code 100.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.b.b.c.crypto.GZipRequestEncrypt;
import com.iflytek.b.b.c.request.RequestBuilder;
import com.iflytek.voiceplatform.PlatformConfig;
import com.iflytek.voiceplatform.request.JsonParamBuilder;
import com.iflytek.voiceplatform.request.RequestParams;
import com.iflytek.voiceplatform.request.SignedUrlBuilder;
import com.iflytek.voiceplatform.request.response.UidCheckCallback;

final class QuerySampleInfoStep implements UidCheckCallback {

    final QuerySampleInfoHelper helper;

    QuerySampleInfoStep(QuerySampleInfoHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onUidReady() {
        // Like the other session requests it uses the server URL from PlatformConfig, version 2.0,
        // SignedUrlBuilder, GZipRequestEncrypt and main-thread delivery; its only parameter is a
        // tags entry.
        RequestBuilder.newJsonRequest()
                .setName("QuerySampleInfoHelper")
                .setCommand("4001")
                .deliverOnMainThread()
                .setUrl(PlatformConfig.getServerUrl())
                .setVersion("2.0")
                .setUrlBuilder(new SignedUrlBuilder())
                .setBase(RequestParams.create().toJson())
                .setRequestParam(JsonParamBuilder.create()
                                .put("tags", "", "")
                                .getJson()
                )
                .setEncrypt(new GZipRequestEncrypt())
                .reset()
                .setCallback(new QuerySampleInfoParser(helper.callback))
                .execute();
    }

    @Override
    public final void onUidError() {
        // Guarded because the caller may have passed no callback.
        if (helper.callback != null) {
            helper.callback.onError("100");
        }
    }
}
