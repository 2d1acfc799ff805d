/*
 * Base class that tracks whether this object holds audio focus for the music stream and turns
 * system focus changes into subclass hooks. A subclass calls requestFocus before playback and
 * abandonFocus afterwards, and the focusHeld flag turns repeated calls of either into no-ops. The
 * system calls onAudioFocusChange, which logs each change and runs onFocusTransientLoss or
 * onFocusLoss. A permanent loss also clears the flag, so a later requestFocus asks for focus
 * again.
 */
package com.iflytek.mediaplayer;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.b.b.util.SdkLogger;

public abstract class AudioFocusPlayer implements
        AudioManager.OnAudioFocusChangeListener {

    /**
     * Set by requestFocus and cleared by abandonFocus or AUDIOFOCUS_LOSS, so neither call is
     * repeated.
     */
    private boolean focusHeld;

    private AudioManager audioManager;

    public AudioFocusPlayer(Context context) {
        // The application context's AudioManager is kept. With a null context it stays null, and
        // both focus methods then do nothing.
        if (context != null && audioManager == null) {
            audioManager = (AudioManager) context.getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE);
        }
    }

    protected void onFocusLoss() {

    }

    protected void onFocusTransientLoss() {

    }

    protected abstract String getLogTag();

    @Override
    public void onAudioFocusChange(int focusChange) {
        SdkLogger.debug(getLogTag(), "onAudioFocusChange | focusChange = "
                + focusChange);

        switch (focusChange) {
        case AudioManager.AUDIOFOCUS_GAIN:
            SdkLogger.debug(getLogTag(), "AUDIOFOCUS_GAIN");
            break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            SdkLogger.debug(getLogTag(), "AUDIOFOCUS_LOSS_TRANSIENT");
            onFocusTransientLoss();
            break;
        case AudioManager.AUDIOFOCUS_LOSS:
            SdkLogger.debug(getLogTag(), "AUDIOFOCUS_LOSS");
            onFocusLoss();

            // Cleared without calling abandonFocus, because the system has already taken focus
            // away. The next requestFocus will then ask for it again.
            focusHeld = false;

            break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            SdkLogger.debug(getLogTag(), "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
            break;
        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            SdkLogger.debug(getLogTag(), "AUDIOFOCUS_GAIN_TRANSIENT");
            break;
        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
            SdkLogger.debug(getLogTag(), "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
            break;
        default:
            break;
        }
    }

    protected final void requestFocus() {
        SdkLogger.debug(getLogTag(), "requestFocus");
        if (audioManager != null && !focusHeld) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            focusHeld = true;
        }
    }

    protected final void abandonFocus() {
        SdkLogger.debug(getLogTag(), "abandonFocus");
        if (audioManager != null && focusHeld) {
            audioManager.abandonAudioFocus(this);
            focusHeld = false;
        }
    }
}
