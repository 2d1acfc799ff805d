/*
 * Delivers player notices to the MediaListener. The relays and WorkHandler post them through
 * postNotice, with a notice code in what and an optional value in arg1. Each code maps to one
 * listener method. Only the error notice also changes player state: it sets IDLE before the
 * listener runs, so the listener already sees an idle player.
 */
package com.iflytek.mediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;

/**
 * Runs on the main looper, so every MediaListener method is called on the main thread. A null
 * callback silently discards notices.
 */
final class NoticeHandler extends Handler {
    final static int NOTICE_PREPARE = 200;
    final static int NOTICE_COMPLETE = 201;
    final static int NOTICE_ERROR = 202;
    final static int NOTICE_STOP = 203;
    final static int NOTICE_PAUSE = 204;
    final static int NOTICE_RESUME = 205;
    final static int NOTICE_BUFFERING_START = 206;
    final static int NOTICE_BUFFERING_END = 207;
    final static int NOTICE_BUFFERING_UPDATE = 208;
    final static int NOTICE_SEEK_COMPLETE = 209;

    final IflyMediaPlayer owner;

    public NoticeHandler(IflyMediaPlayer instance) {
        // Bound to the main looper whatever thread constructs the player.
        super(Looper.getMainLooper());
        owner = instance;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The base Handler.handleMessage is empty, so this call does not affect dispatch.
        super.handleMessage(msg);

        // Codes not listed here match no case and are ignored.
        switch (msg.what) {
        case NOTICE_PREPARE:
            SdkLogger.debug(owner.getLogTag(), "NOTICE_PREPARE");
            if (owner.callback != null) {
                owner.callback.onPrepared();
            }
            break;
        case NOTICE_COMPLETE:
            SdkLogger.debug(owner.getLogTag(), "NOTICE_COMPLETE");
            if (owner.callback != null) {
                owner.callback.onCompleted();
            }
            break;
        case NOTICE_ERROR:
            // arg1 holds either the MediaPlayer what code from ErrorRelay or the start-failure
            // code from WorkHandler.
            SdkLogger.debug(owner.getLogTag(),
                    "NOTICE_ERROR errorCode = " + msg.arg1);

            // State changes here rather than in ErrorRelay, so until this message runs the player
            // still reports its earlier state.
            owner.setState(PlayerState.IDLE);

            if (owner.callback != null) {
                owner.callback.onError();
            }
            break;
        case NOTICE_STOP:
            SdkLogger.debug(owner.getLogTag(), "NOTICE_STOP");
            if (owner.callback != null) {
                owner.callback.onStopped();
            }
            break;
        case NOTICE_PAUSE:
            SdkLogger.debug(owner.getLogTag(), "NOTICE_PAUSE");
            if (owner.callback != null) {
                owner.callback.onPaused();
            }
            break;
        case NOTICE_RESUME:
            SdkLogger.debug(owner.getLogTag(), "NOTICE_RESUME");
            if (owner.callback != null) {
                owner.callback.onResumed();
            }
            break;
        case NOTICE_BUFFERING_START:
            // From here on, each case checks isEnabled before it logs, unlike the six cases above.
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug(owner.getLogTag(), "NOTICE_BUFFERING_START");
            }
            if (owner.callback != null) {
                owner.callback.onBufferingStart();
            }
            break;
        case NOTICE_BUFFERING_END:
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug(owner.getLogTag(), "NOTICE_BUFFERING_END");
            }
            if (owner.callback != null) {
                owner.callback.onBufferingEnd();
            }
            break;
        case NOTICE_BUFFERING_UPDATE:
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug(owner.getLogTag(), "NOTICE_BUFFERING_UPDATE");
            }
            if (owner.callback != null) {
                // The percent in arg1 is not passed on, so the listener only learns that an update
                // happened.
                owner.callback.onBufferingUpdate();
            }
            break;
        case NOTICE_SEEK_COMPLETE:
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug(owner.getLogTag(), "NOTICE_SEEK_COMPLETE");
            }
            if (owner.callback != null) {
                owner.callback.onSeekComplete();
            }
            break;
        }
    }
}
