/*
 * Asks the server whether uploaded training audio has been accepted: it pulls the resource, sample
 * and subsample ids out of the TrainInfo, then runs a user id check whose success sends the status
 * query. The stored trainInfo is what the parser returns, and the stored callback receives every
 * outcome.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.api.JobStartApi;
import com.iflytek.voiceplatform.request.response.UidChecker;
import com.iflytek.voiceplatform.model.TrainInfo;

/**
 * 校验上传音频状态的帮助类。
 *
 * 发送查询请求，查询训练音频的上传状态，并解析返回信息。
 */
public final class CheckAudioUploadHelper implements JobStartApi {

    TrainInfo trainInfo;
    ResultCallback<TrainInfo> callback;

    @Override
    public final void checkAudioUpload(TrainInfo trainInfo, ResultCallback<TrainInfo> callback) {
        this.callback = callback;
        this.trainInfo = trainInfo;
        final String trainId;
        final String sampleId;
        final String subSampleId;
        // A null trainInfo or any null link in these chains throws and ends with code 603 before
        // any request is sent.
        try {
            trainId = this.trainInfo.getResource().getResourceId();
            sampleId = this.trainInfo.getSessionProgress().getSubSample().getSampleInfo().getSampleId();
            subSampleId = this.trainInfo.getSessionProgress().getSubSample().getId();
        } catch (Exception e) {
            SdkLogger.error("CheckAudioUploadHelper", "run()| error happened", e);
            if (this.callback != null) {
                this.callback.onError("603");
            }
            return;
        }
        UidChecker.checkUid(new CheckAudioUploadStep(this, trainId, sampleId, subSampleId));
    }
}
