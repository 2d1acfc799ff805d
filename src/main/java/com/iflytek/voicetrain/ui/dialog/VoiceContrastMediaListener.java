package com.iflytek.voicetrain.ui.dialog;

import com.iflytek.media.player.MediaListener;
import com.iflytek.sdk.common.util.LoggerUtil;

/**
 * Resets the state on completion or error so the next tap starts playback; the button selection
 * stays as it was.
 */
final class VoiceContrastMediaListener implements MediaListener {

    final VoiceContrastDialog dialog;

    VoiceContrastMediaListener(VoiceContrastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPrepared() {
        LoggerUtil.debug("VoiceContrastDialog", "MediaListener onPrepared()");
    }

    @Override
    public final void onCompleted() {
        LoggerUtil.debug("VoiceContrastDialog", "MediaListener onCompleted()");
        // The buttons stay selected, so the highlight can outlast the audio.
        dialog.playState = PlayState.NONE;
    }

    @Override
    public final void onStopped() {
        // No state change, since togglePlay sets the state itself after stopping.
        LoggerUtil.debug("VoiceContrastDialog", "MediaListener onStopped()");
    }

    @Override
    public final void onPaused() {
        LoggerUtil.debug("VoiceContrastDialog", "MediaListener onPaused()");
    }

    @Override
    public final void onResumed() {
        LoggerUtil.debug("VoiceContrastDialog", "MediaListener onResumed()");
    }

    @Override
    public final void onError() {
        LoggerUtil.debug("VoiceContrastDialog", "MediaListener onError()");
        dialog.playState = PlayState.NONE;
    }

    @Override
    public final void onBufferingStart() {
        LoggerUtil.debug("VoiceContrastDialog", "MediaListener onBufferingStart()");
    }

    @Override
    public final void onBufferingEnd() {
        LoggerUtil.debug("VoiceContrastDialog", "MediaListener onBufferingEnd()");
    }

    @Override
    public final void onBufferingUpdate() {
        LoggerUtil.debug("VoiceContrastDialog", "MediaListener onBufferingUpdate()");
    }

    @Override
    public final void onSeekComplete() {
        LoggerUtil.debug("VoiceContrastDialog", "MediaListener onSeekComplete()");
    }
}
