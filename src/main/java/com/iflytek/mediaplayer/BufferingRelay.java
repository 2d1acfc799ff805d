/*
 * Forwards MediaPlayer buffering progress to the owning player as a buffering-update notice that
 * carries the percent.
 */
package com.iflytek.mediaplayer;

import android.media.MediaPlayer;

import com.iflytek.b.b.util.SdkLogger;

final class BufferingRelay implements MediaPlayer.OnBufferingUpdateListener {

    final IflyMediaPlayer owner;

    BufferingRelay(IflyMediaPlayer instance) {
        owner = instance;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Checked first so the log string is only built when logging is on.
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(owner.getLogTag(),
                    "onBufferingUpdate() percent = " + percent);
        }
        owner.postNotice(NoticeHandler.NOTICE_BUFFERING_UPDATE, percent);
    }

}
