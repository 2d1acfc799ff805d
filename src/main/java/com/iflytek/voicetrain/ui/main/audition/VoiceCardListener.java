/*
 * Callback a card uses to request playback (true) or stop (false).
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.view.View;

public interface VoiceCardListener {

    void onPlayStateChanged(View view, boolean isPlaying);
}
