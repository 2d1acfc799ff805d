/*
 * Dialog policy whose cancel finishes the activity and then returns the base DismissPolicy result;
 * confirm keeps the inherited behaviour.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

final class FinishBackHandler extends DismissPolicy {
    final VoiceTrainActivity activity;

    FinishBackHandler(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }

    @Override
    public final boolean canCancel() {
        this.activity.finish();
        return super.canCancel();
    }
}
