package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

/**
 * Dialog policy for the back action whose confirm continues the training.
 */
final class ActivityBackHandler extends DismissPolicy {
    final VoiceTrainActivity activity;

    ActivityBackHandler(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }

    @Override
    public final boolean canConfirm() {
        // Training resumes before the dialog applies its default dismiss result.
        this.activity.presenter.startTrain();
        return super.canConfirm();
    }

    @Override
    public final boolean canCancel() {
        return super.canCancel();
    }
}
