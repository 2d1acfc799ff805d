/*
 * On a MediaPlayer error, resets that player, releases focus, and posts an error notice carrying
 * the what code unless the owner is IDLE.
 */
package com.iflytek.mediaplayer;

import android.media.MediaPlayer;

import com.iflytek.b.b.util.SdkLogger;

final class ErrorRelay implements MediaPlayer.OnErrorListener {

    final IflyMediaPlayer owner;

    ErrorRelay(IflyMediaPlayer instance) {
        owner = instance;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        SdkLogger.debug(owner.getLogTag(), "onError what = " + what);

        if (mp != null) {
            mp.reset();
        }

        owner.abandonFocusIfNeeded();

        if (owner.getState() != PlayerState.IDLE) {
            owner.postNotice(NoticeHandler.NOTICE_ERROR, what);
        }

        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
