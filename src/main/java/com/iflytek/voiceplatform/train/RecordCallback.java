/*
 * Receives recorder events for one sample and keeps that sample's record state and stored progress
 * in step, passing each event on to the session listener unless the session has gone idle. onStop
 * also serves the resume path in VoiceTrainImpl.start(), which reaches it through
 * RecordResultRunner.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.recording.RecordListener;
import com.iflytek.voiceplatform.state.ModelState;
import com.iflytek.voiceplatform.state.RecordState;
import com.iflytek.voiceplatform.state.TrainingState;
import com.iflytek.voiceplatform.train.support.CallbackPoster;

final class RecordCallback implements RecordListener {

    final VoiceTrainImpl owner;

    RecordCallback(VoiceTrainImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart(TrainInfo trainInfo) {
        if (TrainingState.idle == owner.state) {
            SdkLogger.debug("VoiceTrainImpl", "onRecordBegin()| mState is idle, do nothing");
            return;
        }

        // The state is set only after the idle check, so a stopped session never marks the sample
        // as recording.
        trainInfo.setRecordState(RecordState.recording);
        SdkLogger.debug("VoiceTrainImpl", "onRecordBegin()| trainInfo = " + trainInfo);
        CallbackPoster.postRecordBegin(owner.listener, trainInfo);
    }

    @Override
    public final void onError(TrainInfo trainInfo, String errorCode) {
        // Record state returns to idle before the idle check, so the sample can be recorded again
        // even after a stop.
        trainInfo.setRecordState(RecordState.idle);

        if (TrainingState.idle == owner.state) {
            SdkLogger.debug("VoiceTrainImpl", "onRecordError()| mState is idle, do nothing");
            return;
        }

        SdkLogger.debug("VoiceTrainImpl", "onRecordError()| trainInfo = " + trainInfo + " errorCode= " + errorCode);
        CallbackPoster.postErrorDetail(owner.listener, trainInfo, errorCode);
    }

    @Override
    public final void onStop(TrainInfo trainInfo) {
        trainInfo.setRecordState(RecordState.idle);
        // The sample is marked and stored as recorded before the idle check, so a finished
        // recording survives a stopped session and a later start() resumes it at record_finish.
        trainInfo.setState(ModelState.record_finish);

        if (null != owner.progressKeeper) {
            owner.progressKeeper.updateTrainInfo(trainInfo);
        }

        if (TrainingState.idle == owner.state) {
            SdkLogger.debug("VoiceTrainImpl", "onRecordResult()| mState is idle, do nothing");
            return;
        }

        SdkLogger.debug("VoiceTrainImpl", "onRecordResult()| trainInfo= " + trainInfo);
        CallbackPoster.postRecordEnd(owner.listener, trainInfo);
    }

    @Override
    public final void onReset(TrainInfo trainInfo) {
        // Only the record state is reset; the listener is not told.
        trainInfo.setRecordState(RecordState.idle);
        SdkLogger.debug("VoiceTrainImpl", "onRecordCancel()| trainInfo = " + trainInfo);
    }
}
