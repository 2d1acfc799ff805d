package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

/**
 * Confirm discards the recorded sample and records the sentence again.
 */
final class ReRecordDialogListener extends DismissPolicy {
    final VoiceTrainActivity activity;

    ReRecordDialogListener(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }

    @Override
    public final boolean canConfirm() {
        this.activity.trainManager.startTrain();
        return super.canConfirm();
    }
}
