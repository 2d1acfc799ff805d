/*
 * Text watcher for the invitation code input. It reacts only in onTextChanged, asking
 * AddInvitationCodeActivity after every edit to recompute its submit state; the other two
 * callbacks do nothing.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.text.Editable;
import android.text.TextWatcher;

final class InvitationCodeTextWatcher implements TextWatcher {
    final AddInvitationCodeActivity activity;

    InvitationCodeTextWatcher(AddInvitationCodeActivity addInvitationCodeActivity) {
        this.activity = addInvitationCodeActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.activity.updateSubmitState();
    }
}
