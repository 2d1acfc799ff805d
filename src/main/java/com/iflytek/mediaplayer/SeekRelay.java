/*
 * Reports a finished seek by posting a seek-complete notice, which NoticeHandler turns into a
 * main-thread listener call.
 */
package com.iflytek.mediaplayer;

import android.media.MediaPlayer;

import com.iflytek.b.b.util.SdkLogger;

final class SeekRelay implements MediaPlayer.OnSeekCompleteListener {

    final IflyMediaPlayer owner;

    SeekRelay(IflyMediaPlayer instance) {
        owner = instance;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        // The string is only built when logging is on.
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(owner.getLogTag(), "onSeekComplete() mp = " + mp);
        }
        owner.postNotice(NoticeHandler.NOTICE_SEEK_COMPLETE, 0);
    }
}
