/*
 * Handles the outcome of uploading one recorded sample. Success marks it upload_finish in stored
 * progress and tells the listener. Once every sample is uploaded, it also announces the end of
 * training and moves to submiting_session. Failure frees the sample for a new upload and reports a
 * mapped error code.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.EmptyCallback;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.state.ModelState;
import com.iflytek.voiceplatform.state.RecordState;
import com.iflytek.voiceplatform.state.TrainingState;
import com.iflytek.voiceplatform.train.support.CallbackPoster;

final class UploadCallback extends EmptyCallback {

    final VoiceTrainImpl owner;
    private final TrainInfo trainInfo;

    public UploadCallback(VoiceTrainImpl owner, TrainInfo trainInfo) {
        this.owner = owner;
        this.trainInfo = trainInfo;
    }

    @Override
    public final void onResult(Object result) {
        // The sample used on success is the one returned with the result, not the one given to the
        // constructor.
        TrainInfo tinfo = (TrainInfo) result;

        tinfo.setRecordState(RecordState.idle);
        tinfo.setState(ModelState.upload_finish);

        // Progress is stored before the idle check, so an upload that finishes after a stop is
        // still kept for a later start().
        if (null != owner.progressKeeper) {
            owner.progressKeeper.updateTrainInfo(tinfo);
        }

        if (TrainingState.idle == owner.state) {
            SdkLogger.debug("VoiceTrainImpl", "onResult()| audio upload mState is idle, do nothing");
            return;
        }

        CallbackPoster.postUploadAudioSuccess(owner.listener, tinfo);
        CallbackPoster.postTrainSuccess(owner.listener, tinfo);

        if (null != owner.progressKeeper) {
            if (owner.progressKeeper.isAllUploaded()) {
                CallbackPoster.postAllTrainFinish(owner.listener);
                owner.setTrainingState(TrainingState.submiting_session);
            }
        }
    }

    @Override
    public final void onError(String errorCode) {
        trainInfo.setRecordState(RecordState.idle);

        if (TrainingState.idle == owner.state) {
            SdkLogger.debug("VoiceTrainImpl", "onError()| audio upload mState is idle, do nothing");
            return;
        }

        // "100005" becomes "201"; "604", "605", "606" and "700" pass through; any other code, for
        // example "500", becomes "603".
        String userErrorCode = "603";
        if ("100005".equals(errorCode)) {
            userErrorCode = "201";
        } else if ("604".equals(errorCode)) {
            userErrorCode = "604";
        } else if ("605".equals(errorCode)) {
            userErrorCode = "605";
        } else if ("606".equals(errorCode)) {
            userErrorCode = "606";
        } else if ("700".equals(errorCode)) {
            userErrorCode = "700";
        }

        CallbackPoster.postErrorDetail(owner.listener, trainInfo, userErrorCode);
    }
}
