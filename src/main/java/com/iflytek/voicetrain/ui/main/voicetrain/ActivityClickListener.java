package com.iflytek.voicetrain.ui.main.voicetrain;

import android.view.View;

import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voicetrain.R;

/**
 * Handles clicks on the training screen's back, upload-retry and retry views.
 */
final class ActivityClickListener implements View.OnClickListener {
    final VoiceTrainActivity activity;

    ActivityClickListener(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back /*2131230876*/:
                this.activity.handleBackClick();
                return;
            case R.id.view_enter_text /*2131230877*/:
                // Upload retries require the network; when offline, only a toast is shown.
                if (!DeviceEnvironment.isNetworkAvailable()) {
                    this.activity.showToast("网络未连接，请稍后重试");
                    return;
                } else {
                    this.activity.trainManager.retryUpload();
                    return;
                }
            // Retry switches to input mode and does not touch the session.
            case R.id.view_retry /*2131230883*/:
                this.activity.showInputMode();
                return;
            default:
                return;
        }
    }
}
