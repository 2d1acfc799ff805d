/*
 * Confirm action of the dialog for leaving an unfinished session: it tidies up the presenter's
 * session and then finishes the activity.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.state.ModelState;
import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

final class UnfinishedDialogHandler extends DismissPolicy {
    final VoiceTrainActivity activity;

    UnfinishedDialogHandler(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }

    @Override
    public final boolean canConfirm() {
        // The progress is read once and used both for the state query and for the reset check
        // below.
        SessionProgress progressInfo = this.activity.presenter.getCurrentProgress();
        ModelState state = this.activity.presenter.queryTrainState(progressInfo);
        // A session with no recorded segment is reset unless its model upload has already
        // finished; with no current task there is nothing to reset.
        if (progressInfo != null && progressInfo.getProgress() == 0 && ModelState.upload_finish != state) {
            this.activity.presenter.cancelSession();
        }
        // After the reset check, a session that the presenter still reports as training is stopped
        // before the screen closes.
        if (this.activity.presenter != null && this.activity.presenter.isVoiceTraining()) {
            SdkLogger.debug("VoiceTrainActivity", "showNotCompleteDialog()| stopSession");
            this.activity.presenter.stopSession();
        }
        // finish() runs on every confirm, whatever state the session is in.
        this.activity.finish();
        return super.canConfirm();
    }

    @Override
    public final boolean canCancel() {
        return super.canCancel();
    }
}
