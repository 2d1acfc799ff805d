/*
 * Dispatches a click on one of three view ids to the owning VoiceTrainActivity, either through its
 * static helpers or through its presenter; a click on any other id does nothing.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.view.View;

import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voicetrain.R;

/**
 * Handles clicks on the training screen's record, next and submit views.
 */
final class ActivityClickListener implements View.OnClickListener {
    final VoiceTrainActivity activity;

    ActivityClickListener(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.trigger_recording_btn:
                VoiceTrainActivity.handleRecordButtonClick(this.activity);
                return;
            case R.id.play_btn:
                // The play_btn view does not play audio here. It retries the upload through the
                // presenter, but only when the device reports a network; otherwise it shows a
                // toast and sends nothing.
                if (!DeviceEnvironment.isNetworkAvailable()) {
                    this.activity.showToast("网络未连接，请稍后重试");
                    return;
                } else {
                    this.activity.presenter.reUploadAudio();
                    return;
                }
            case R.id.text_btn:
                VoiceTrainActivity.submitVoice(this.activity);
                return;
            default:
                return;
        }
    }
}
