/*
 * Confirm asks the presenter to start training again, and cancel only applies the base result.
 * Both methods return whatever DismissPolicy decides.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

/**
 * Policy of the re-record dialog: confirm starts recording the sentence again.
 */
final class RerecordDialogHandler extends DismissPolicy {
    final VoiceTrainActivity activity;

    RerecordDialogHandler(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }

    @Override
    public final boolean canConfirm() {
        this.activity.presenter.startTrain();
        return super.canConfirm();
    }

    @Override
    public final boolean canCancel() {
        return super.canCancel();
    }
}
