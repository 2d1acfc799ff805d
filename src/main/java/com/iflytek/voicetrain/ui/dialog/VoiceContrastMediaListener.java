/*
 * Player callbacks for one VoiceContrastDialog. Every callback writes a debug log under the
 * dialog's name. Completion and error also reset the dialog's playState and button fields, the
 * same fields VoiceContrastClickListener uses.
 */
package com.iflytek.voicetrain.ui.dialog;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.media.player.MediaListener;

/**
 * Resets the state and the button selection on completion or error so the next tap starts
 * playback.
 */
final class VoiceContrastMediaListener implements MediaListener {

    final VoiceContrastDialog dialog;

    VoiceContrastMediaListener(VoiceContrastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPrepared() {
        SdkLogger.debug("VoiceContrastDialog", "MediaListener onPrepared()");
    }

    @Override
    public final void onCompleted() {
        SdkLogger.debug("VoiceContrastDialog", "MediaListener onCompleted()");
        // Without this reset, a man tap after the man clip finished would find MAN, stop an idle
        // player and set NONE, so the user would need a second tap to hear the clip again.
        dialog.playState = PlayState.NONE;
        dialog.manButton.setSelected(false);
        dialog.machineButton.setSelected(false);
    }

    @Override
    public final void onStopped() {
        SdkLogger.debug("VoiceContrastDialog", "MediaListener onStopped()");
    }

    @Override
    public final void onPaused() {
        SdkLogger.debug("VoiceContrastDialog", "MediaListener onPaused()");
    }

    @Override
    public final void onResumed() {
        SdkLogger.debug("VoiceContrastDialog", "MediaListener onResumed()");
    }

    @Override
    public final void onError() {
        SdkLogger.debug("VoiceContrastDialog", "MediaListener onError()");
        // Errors take the same reset path as completion, so both buttons show as unselected
        // whichever clip failed.
        dialog.playState = PlayState.NONE;
        dialog.manButton.setSelected(false);
        dialog.machineButton.setSelected(false);
    }

    @Override
    public final void onBufferingStart() {
        SdkLogger.debug("VoiceContrastDialog", "MediaListener onBufferingStart()");
    }

    @Override
    public final void onBufferingEnd() {
        SdkLogger.debug("VoiceContrastDialog", "MediaListener onBufferingEnd()");
    }

    @Override
    public final void onBufferingUpdate() {
        SdkLogger.debug("VoiceContrastDialog", "MediaListener onBufferingUpdate()");
    }

    @Override
    public final void onSeekComplete() {
        SdkLogger.debug("VoiceContrastDialog", "MediaListener onSeekComplete()");
    }
}
