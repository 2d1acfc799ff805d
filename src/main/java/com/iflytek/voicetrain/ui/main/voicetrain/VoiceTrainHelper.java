/*
 * Links a dismiss policy to its VoiceTrainFragment owner; canCancel adds nothing and returns
 * whatever the inherited DismissPolicy answers.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

final class VoiceTrainHelper extends DismissPolicy {

    final VoiceTrainFragment owner;

    VoiceTrainHelper(VoiceTrainFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean canCancel() {
        return super.canCancel();
    }
}
