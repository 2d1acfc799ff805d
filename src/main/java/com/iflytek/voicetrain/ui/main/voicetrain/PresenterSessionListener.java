/*
 * Drives the recording screen from training session events on behalf of VoiceTrainPresenter.
 * Recording start, upload start, train errors and session errors become view updates. A successful
 * train advances the presenter's currentIndex and starts the next item of progressList. The last
 * train finishing sets the stored upload-finished flag, and session success clears it, posts a
 * VoiceTrainFinishEvent on the VOICE_TRAIN bus and shows success. The callbacks that update the
 * screen use presenter.view, so setView must be called before the session reports them.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.b.b.util.CollectionUtils;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.model.VoiceResource;
import com.iflytek.voiceplatform.train.SessionListener;

import java.util.HashMap;
import java.util.List;

final class PresenterSessionListener implements SessionListener {
    final VoiceTrainPresenter presenter;

    PresenterSessionListener(VoiceTrainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSessionBegin(VoiceResource voiceResource, List<SessionProgress> progressList) {
        SdkLogger.debug("VoiceTrainPresenter", "onSessionBegin() progressList= " + progressList);
        if (CollectionUtils.isEmpty(progressList)) {

        }
    }

    @Override
    public final void onTrainBegin(TrainInfo trainInfo) {
        SdkLogger.debug("VoiceTrainPresenter", "onTrainBegin()| trainInfo= " + trainInfo);
    }

    @Override
    public final void onRecordBegin(TrainInfo trainInfo) {
        SdkLogger.debug("VoiceTrainPresenter", "onRecordBegin()| trainInfo= " + trainInfo);
        this.presenter.view.showTrainStart();
        this.presenter.view.showRecordingStart();
    }

    @Override
    public final void onRecordEnd(TrainInfo trainInfo) {
        SdkLogger.debug("VoiceTrainPresenter", "onRecordEnd()| trainInfo= " + trainInfo);
    }

    @Override
    public final void onUploadAudioBegin(TrainInfo trainInfo) {
        SdkLogger.debug("VoiceTrainPresenter", "onUploadAudioBegin()| trainInfo= " + trainInfo);
        this.presenter.view.showProgressText("正在上传");
        // Builds a two-digit, one-based event index. Progress 0 gives i = 1 and "01", so the event
        // is "train_next01_click"; progress 11 gives "12" unchanged. Here 0 + index is string
        // concatenation that prepends the character 0.
        int i = trainInfo.getProgress() + 1;
        String index = String.valueOf(i);
        if (i < 10) {
            index = 0 + index;
        }
        String eventName = "train_next" + index + "_click";
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("resId", trainInfo.getResourceId());
        DefaultUmengEventHelper.recordEventValue(eventName, attributes);
    }

    @Override
    public final void onUploadAudioSuccess(TrainInfo trainInfo) {
        SdkLogger.debug("VoiceTrainPresenter", "onUploadAudioSuccess()| trainInfo= " + trainInfo);
    }

    @Override
    public final void onTrainSuccess(TrainInfo trainInfo) {
        SdkLogger.debug("VoiceTrainPresenter", "onTrainSuccess()| trainInfo= " + trainInfo);
        // The next index is the trainer's current task progress plus one, or 1 when there is no
        // current task. For example, current progress 2 gives currentIndex 3: that starts
        // progressList.get(3) if the list has at least 4 items, and otherwise only logs that no
        // task is left.
        if (this.presenter.manager.getCurrentProgress() != null) {
            this.presenter.currentIndex = this.presenter.manager.getCurrentProgress().getProgress();
        } else {
            this.presenter.currentIndex = 0;
        }
        ++this.presenter.currentIndex;
        if (this.presenter.currentIndex >= 0 && this.presenter.currentIndex < this.presenter
                .progressList.size()) {
            SessionProgress sessionProgress = this.presenter.progressList.get(this.presenter.currentIndex);
            this.presenter.view.startNextTrain(sessionProgress);
        } else {
            SdkLogger.debug("VoiceTrainPresenter", "onUploadAudioSuccess()| no task left");
        }
    }

    @Override
    public final void onTrainError(TrainInfo trainInfo, String errorCode) {
        SdkLogger.debug("VoiceTrainPresenter", "onTrainError()| errorCode = " + errorCode + "，trainInfo = " + trainInfo);
        // 201 switches to the login-conflict view. 700 only changes the progress text to "checking
        // voice" instead of reporting a failure. Any other code goes to showTrainError.
        if ("201".equals(errorCode)) {
            this.presenter.view.showLoginConflict();
        } else if ("700".equals(errorCode)) {
            this.presenter.view.showProgressText("声音检查中");
        } else {
            this.presenter.view.showTrainError(errorCode);
        }
    }

    @Override
    public final void onAllTrainFinish() {
        SdkLogger.debug("VoiceTrainPresenter", "onAllTrainFinish()");

        this.presenter.view.onAllFinished();
        // Marks the upload as finished in VP_Settings; onSessionSuccess resets the flag to false.
        UploadSettings.setUploadFinished(true);
    }

    @Override
    public final void onSessionStop() {
        SdkLogger.debug("VoiceTrainPresenter", "onSessionStop()");
    }

    @Override
    public final void onSessionSuccess() {
        SdkLogger.debug("VoiceTrainPresenter", "onSessionSuccess()");
        // The flag is cleared before the finish event is posted and before the view shows success.
        UploadSettings.setUploadFinished(false);
        VoiceTrainFinishEvent event = new VoiceTrainFinishEvent("000000", "success");
        EventBuses.getBus(BusThread.VOICE_TRAIN).post(event);
        this.presenter.view.showSuccess();
    }

    @Override
    public final void onSessionCancel() {
        SdkLogger.debug("VoiceTrainPresenter", "onSessionCancel()");

    }

    @Override
    public final void onSessionError(String errorCode) {
        SdkLogger.debug("VoiceTrainPresenter", "onSessionError() errorCode= " + errorCode);

        // Known codes map to fixed messages: 500 is library creation failed, 501 is upload failed,
        // and 201 is account logged in on another phone. Any other code shows "失败" followed by the
        // raw code, e.g. "失败42". Loading is dismissed after the message in every case.
        if ("500".equals(errorCode)) {
            this.presenter.view.showSessionError("创建音库失败，请稍后重试");
        } else if ("501".equals(errorCode)) {
            this.presenter.view.showSessionError("上传失败，请稍后重新上传");
        } else if ("201".equals(errorCode)) {
            this.presenter.view.showSessionError("您的帐号已在另一台手机登录");
        } else {
            this.presenter.view.showSessionError("失败" + errorCode);
        }

        this.presenter.view.dismissLoading();
    }
}
