package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

/**
 * Policy with default behaviour for both confirm and cancel.
 */
final class SimpleBackHandler extends DismissPolicy {
    final VoiceTrainActivity activity;

    SimpleBackHandler(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }

    @Override
    public final boolean canCancel() {
        return super.canCancel();
    }
}
