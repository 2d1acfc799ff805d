/*
 * Dismiss policy attached to the login-required dialog; canCancel returns whatever the base
 * DismissPolicy decides.
 */
package com.iflytek.voicetrain.ui.main.audition;

import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

final class LoginRequiredDialogPolicy extends DismissPolicy {

    final AuditionViewListener viewListener;

    LoginRequiredDialogPolicy(AuditionViewListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public boolean canCancel() {
        return super.canCancel();
    }
}
