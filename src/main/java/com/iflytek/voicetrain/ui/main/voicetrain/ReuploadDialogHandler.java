/*
 * Policy for the upload-failed dialog. When a network is available, confirm restarts the elapsed
 * timer and retries the upload through the presenter; otherwise it only shows a toast.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

final class ReuploadDialogHandler extends DismissPolicy {
    final VoiceTrainActivity activity;

    ReuploadDialogHandler(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }

    @Override
    public final boolean canConfirm() {
        if (!DeviceEnvironment.isNetworkAvailable()) {
            this.activity.showToast("网络未连接，请稍后重试");
            return super.canConfirm();
        }
        // Starting the timer here restarts the count in the status text for the retried upload.
        this.activity.timer.start();
        this.activity.presenter.reUploadAudio();
        return super.canConfirm();
    }

    @Override
    public final boolean canCancel() {
        return super.canCancel();
    }
}
