/*
 * Sends the audio status query, command 4005, after a successful user id check, using ids the
 * helper already extracted so nothing here dereferences the TrainInfo; a failed id check reports
 * code 100.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.b.b.c.crypto.GZipRequestEncrypt;
import com.iflytek.b.b.c.request.RequestBuilder;
import com.iflytek.voiceplatform.PlatformConfig;
import com.iflytek.voiceplatform.request.JsonParamBuilder;
import com.iflytek.voiceplatform.request.RequestParams;
import com.iflytek.voiceplatform.request.SignedUrlBuilder;
import com.iflytek.voiceplatform.request.response.UidCheckCallback;

final class CheckAudioUploadStep implements UidCheckCallback {

    final CheckAudioUploadHelper helper;
    /**
     * The ids are captured at construction, so later changes to the helper's TrainInfo do not
     * alter this query.
     */
    final String subSampleId;
    final String resourceId;
    final String sampleId;

    CheckAudioUploadStep(CheckAudioUploadHelper helper,
                                 String resourceId, String sampleId, String subSampleId) {
        this.helper = helper;
        this.resourceId = resourceId;
        this.sampleId = sampleId;
        this.subSampleId = subSampleId;
    }

    @Override
    public final void onUidReady() {
        // The URL comes from SignedUrlBuilder, the body is encrypted with GZipRequestEncrypt,
        // delivery is marked for the main thread, and the common parameters from RequestParams
        // form the base.
        RequestBuilder.newJsonRequest()
                .setName("CheckAudioUploadHelper")
                .setCommand("4005")
                .deliverOnMainThread()
                .setUrl(PlatformConfig.getServerUrl())
                .setVersion("2.0")
                .setUrlBuilder(new SignedUrlBuilder())
                .setBase(RequestParams.create().toJson())
                .setRequestParam(
                        JsonParamBuilder.create()
                                .put("resourceId", resourceId)
                                .put("sampleId", sampleId)
                                .put("subSampleId", subSampleId)
                                .getJson()
                )
                .setEncrypt(new GZipRequestEncrypt())
                .reset()
                .setCallback(new CheckAudioUploadParser(helper, helper.callback))
                .execute();
    }

    @Override
    public final void onUidError() {
        // The callback may be null here, so the call is guarded; the parser receives the same
        // possibly null callback.
        if (helper.callback != null) {
            helper.callback.onError("100");
        }
    }
}
