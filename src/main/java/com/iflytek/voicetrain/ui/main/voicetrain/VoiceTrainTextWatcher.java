/*
 * Text watcher for VoiceTrainActivity's input. On every text change it calls the activity's static
 * updateSubmitState to refresh the submit state, and the before and after hooks are left empty.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.text.Editable;
import android.text.TextWatcher;

final class VoiceTrainTextWatcher implements TextWatcher {
    final VoiceTrainActivity activity;

    VoiceTrainTextWatcher(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        VoiceTrainActivity.updateSubmitState(this.activity);
    }
}
