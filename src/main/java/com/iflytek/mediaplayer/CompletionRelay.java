/*
 * When playback completes, releases audio focus and then posts a completion notice to the owner
 * unless its state is IDLE.
 */
package com.iflytek.mediaplayer;

import android.media.MediaPlayer;

import com.iflytek.b.b.util.SdkLogger;

final class CompletionRelay implements MediaPlayer.OnCompletionListener {

    final IflyMediaPlayer owner;

    CompletionRelay(IflyMediaPlayer instance) {
        owner = instance;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        SdkLogger.debug(owner.getLogTag(), "onCompletion");
        owner.abandonFocusIfNeeded();

        // Skipped when IDLE, as after resetPlayer or a handled error notice, so listeners hear no
        // completion then.
        if (owner.getState() != PlayerState.IDLE) {
            owner.postNotice(NoticeHandler.NOTICE_COMPLETE, 0);
        }
    }

}
