/*
 * Handles taps on VoiceContrastDialog's two voice buttons by starting, switching or stopping the
 * matching raw clip. It then syncs both buttons' selected flags to the dialog's playState and
 * records an analytics event when a clip is left playing.
 */
package com.iflytek.voicetrain.ui.dialog;

import android.view.View;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.stats.umeng.DefaultUmengEventHelper;

final class VoiceContrastClickListener implements View.OnClickListener {
    final VoiceContrastDialog dialog;

    VoiceContrastClickListener(VoiceContrastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_contrast_dialog_man_button:
                togglePlay(true);
                break;
            case R.id.voice_contrast_dialog_machine_button:
                togglePlay(false);
                break;
            default:
                break;
        }
    }

    /** Starts the chosen voice, or stops it when it is already playing */
    private void togglePlay(boolean isMan) {
        int voiceId = (isMan ? R.raw.man_voice : R.raw.machine_voice);
        int newState = (isMan ? PlayState.MAN : PlayState.MACHINE);

        // Worked trace: from NONE, a man tap plays the man clip and sets MAN. A machine tap then
        // stops it and, since MACHINE differs, plays the machine clip. A second machine tap stops
        // that clip and returns the state to NONE.
        if (PlayState.NONE == dialog.playState) {
            dialog.player.playRawResource(voiceId);
            dialog.playState = newState;
        } else {
            dialog.player.stopPlayback();
            if (newState != dialog.playState) {
                dialog.player.playRawResource(voiceId);
                dialog.playState = newState;
            } else {
                dialog.playState = PlayState.NONE;
            }
        }

        dialog.machineButton.setSelected(PlayState.MACHINE == dialog.playState);
        dialog.manButton.setSelected(PlayState.MAN == dialog.playState);

        // Events fire only when the tap leaves a clip playing, so a tap that stops playback
        // records nothing.
        if (PlayState.MAN == dialog.playState) {
            DefaultUmengEventHelper.recordEvent("voice_man_click");
        }

        if (PlayState.MACHINE == dialog.playState) {
            DefaultUmengEventHelper.recordEvent("voice_machine_click");
        }
    }
}
