/*
 * Exit click handler that asks the activity to confirm leaving, and only while the upload loading
 * view is GONE, so a click during an upload is ignored.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    final VoiceTrainActivity activity;

    ExitClickListener(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.uploadLoading.getVisibility() == View.GONE) {
            this.activity.confirmExit();
        }
    }
}
