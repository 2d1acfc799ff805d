/*
 * Dialog policy for the prompt shown when no invitation count is left. Confirm opens
 * AddInvitationCodeActivity from the fragment's context with no extras, and cancel only applies
 * the base DismissPolicy behaviour.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voicetrain.base.util.ActivityUtil;
import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

final class InvitationCodeDialogHandler extends DismissPolicy {
    final VoiceTrainFragment fragment;

    InvitationCodeDialogHandler(VoiceTrainFragment voiceTrainFragment) {
        this.fragment = voiceTrainFragment;
    }

    @Override
    public final boolean canConfirm() {
        ActivityUtil.startActivityWithExtras(this.fragment.getContext(), AddInvitationCodeActivity.class, null);
        return super.canConfirm();
    }

    @Override
    public final boolean canCancel() {
        return super.canCancel();
    }
}
