/*
 * Dismiss policy for the quiet-environment dialog. Each canCancel query starts library creation
 * when the fragment's invitationCount is above zero, and otherwise shows the no-count dialog; it
 * then returns the base policy's answer.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

final class TrainDialogCallback extends DismissPolicy {
    final VoiceTrainClickListener listener;

    TrainDialogCallback(VoiceTrainClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final boolean canCancel() {
        if (listener.fragment.invitationCount > 0) {
            listener.fragment.createVoiceTrain();
        } else {
            listener.fragment.showNoCountDialog();
        }

        return super.canCancel();
    }
}
