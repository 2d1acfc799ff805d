/*
 * Turns the MediaPlayer buffering start and end info events into owner notices.
 */
package com.iflytek.mediaplayer;

import android.media.MediaPlayer;

import com.iflytek.b.b.util.SdkLogger;

final class InfoRelay implements MediaPlayer.OnInfoListener {

    final IflyMediaPlayer owner;

    InfoRelay(IflyMediaPlayer instance) {
        owner = instance;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        // These two codes return true to mark the event as handled.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug(owner.getLogTag(), "onInfo() buffering start");
            }
            owner.postNotice(NoticeHandler.NOTICE_BUFFERING_START, 0);
            return true;
        }

        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug(owner.getLogTag(), "onInfo() buffering end");
            }
            owner.postNotice(NoticeHandler.NOTICE_BUFFERING_END, 0);
            return true;
        }

        // Any other info code is reported as unhandled and produces no notice.
        return false;
    }
}
