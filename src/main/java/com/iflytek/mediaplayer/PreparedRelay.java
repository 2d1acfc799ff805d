/*
 * Once preparation finishes, requests focus if enabled, starts playback, marks the owner PLAYING
 * and posts a prepare notice.
 */
package com.iflytek.mediaplayer;

import android.media.MediaPlayer;

import com.iflytek.b.b.util.SdkLogger;

final class PreparedRelay implements MediaPlayer.OnPreparedListener {

    final IflyMediaPlayer owner;

    PreparedRelay(IflyMediaPlayer instance) {
        owner = instance;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        SdkLogger.debug(owner.getLogTag(), "onPrepared mp = " + mp);
        if (owner.focusPauseEnabled.get()) {
            owner.requestFocus();
        }
        // Playback starts straight after prepare, so by the time the prepare notice arrives,
        // playback has already begun.
        owner.getMediaPlayer().start();
        owner.setState(PlayerState.PLAYING);

        owner.postNotice(NoticeHandler.NOTICE_PREPARE, 0);
    }
}
