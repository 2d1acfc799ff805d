/*
 * Listens to the training session for the main voice-train screen and passes on only the outcomes
 * that screen needs to VoiceTrainFragmentPresenter's view. A session begin with a non-empty
 * progress list stores a copy of that list on the presenter and opens the training screen. When a
 * resource is given, it also records an analytics event and saves the resource id in the
 * VP_Settings store. A stop or a session error hides loading and reports failure through
 * view.showError; the per-recording and per-train callbacks only log.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.b.b.settings.SettingsManager;
import com.iflytek.b.b.util.CollectionUtils;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.model.VoiceResource;
import com.iflytek.voiceplatform.train.SessionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class FragmentSessionListener implements SessionListener {
    final VoiceTrainFragmentPresenter presenter;

    FragmentSessionListener(VoiceTrainFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSessionBegin(VoiceResource voiceResource, List<SessionProgress> progressList) {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "onSessionBegin() progressList= " + progressList);
        // A null or empty progress list skips everything below, so the training screen is not
        // opened and no resource id is saved.
        if (!CollectionUtils.isEmpty(progressList)) {
            // Copied into a new ArrayList, so later changes to the list the session passed in do
            // not alter the presenter's list.
            this.presenter.progressList = new ArrayList<>(progressList);
            this.presenter.manager.getCurrentProgress();
            this.presenter.view.openVoiceTrain();
            //创建音库时上报
            if (voiceResource != null) {

                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("resId", voiceResource.getResourceId());
                DefaultUmengEventHelper.recordEventValue("train_voice_begin", attributes);
                String modelId = voiceResource.getResourceId();
                // The resource id is persisted under a fixed key, overwriting any id saved by an
                // earlier session.
                SettingsManager.get("VP_Settings")
                        .setString("com.iflytek.readassistant.KEY_VOICE_TRAIN_RESOURCE_ID",
                                modelId);
            }
        }

    }


    @Override
    public final void onTrainBegin(TrainInfo trainInfo) {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "onTrainBegin()| trainInfo= " + trainInfo);
    }

    @Override
    public final void onRecordBegin(TrainInfo trainInfo) {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "onRecordBegin()| trainInfo= " + trainInfo);
    }

    @Override
    public final void onRecordEnd(TrainInfo trainInfo) {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "onRecordEnd()| trainInfo= " + trainInfo);
    }

    @Override
    public final void onUploadAudioBegin(TrainInfo trainInfo) {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "onUploadAudioBegin()| trainInfo= " +
                trainInfo);
    }

    @Override
    public final void onUploadAudioSuccess(TrainInfo trainInfo) {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "onUploadAudioSuccess()| trainInfo= " +
                trainInfo);
    }

    @Override
    public final void onTrainSuccess(TrainInfo trainInfo) {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "onTrainSuccess()| trainInfo= " + trainInfo);
    }

    @Override
    public final void onTrainError(TrainInfo trainInfo, String errorCode) {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "onTrainError()| trainInfo= " + trainInfo
                + " errorCode= " + errorCode);
    }


    @Override
    public final void onAllTrainFinish() {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "onAllTrainFinish()");
    }

    @Override
    public final void onSessionStop() {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "onSessionStop()");
        // An empty code takes the generic path in TrainFragmentViewImpl.showError: loading is
        // hidden and the "create failed, try again later" toast is shown, never the notice dialog.
        this.presenter.view.showError("");
    }

    @Override
    public final void onSessionSuccess() {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "onSessionSuccess()");
    }

    @Override
    public final void onSessionCancel() {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "onSessionCancel()");
    }

    @Override
    public final void onSessionError(String errorCode) {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "onSessionError() errorCode= " + errorCode);
        // A code of "201" makes TrainFragmentViewImpl show the notice dialog; any other code gives
        // the failure toast.
        this.presenter.view.showError(errorCode);
    }

}
