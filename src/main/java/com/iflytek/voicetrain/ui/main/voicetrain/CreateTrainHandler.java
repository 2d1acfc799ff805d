/*
 * Dialog policy for the prompt that asks whether to continue an unfinished session. Confirm starts
 * the session, cancel discards the old session and starts a new one, and both show the loading
 * view.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

final class CreateTrainHandler extends DismissPolicy {
    final VoiceTrainFragment fragment;

    CreateTrainHandler(VoiceTrainFragment voiceTrainFragment) {
        this.fragment = voiceTrainFragment;
    }

    @Override
    public final boolean canConfirm() {
        this.fragment.presenter.startSession();
        this.fragment.setLoadingVisible(true);
        return super.canConfirm();
    }

    @Override
    public final boolean canCancel() {
        // Cancel clears the upload-finished flag before cancelling and restarting, as
        // createVoiceTrain does for a new session.
        UploadSettings.setUploadFinished(false);
        this.fragment.presenter.cancelSession();
        this.fragment.presenter.startSession();
        this.fragment.setLoadingVisible(true);
        return super.canCancel();
    }
}
