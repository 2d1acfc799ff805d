/*
 * Runs on the player's worker thread and performs the MediaPlayer calls requested through
 * postWorkMessage, one message at a time. Each request code maps to one case, and outcomes are
 * reported by posting notices instead of returning values. State goes from IDLE to PLAYING in
 * PreparedRelay after a start, from PLAYING to PAUSED on pause, back to PLAYING on resume, and to
 * IDLE on stop or destroy. Every case except stop holds the owner's lock around its player calls,
 * and stop takes it inside resetPlayer.
 */
package com.iflytek.mediaplayer;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.media.source.DataSourceSetter;

final class WorkHandler extends Handler {

    /**
     * Request codes carried in Message.what. Only MSG_START reads obj and only MSG_SEEK_TO reads
     * arg1.
     */
    final static int MSG_START = 1;
    final static int MSG_STOP = 2;
    final static int MSG_PAUSE = 3;
    final static int MSG_RESUME = 4;
    final static int MSG_DESTROY = 5;
    final static int MSG_SEEK_TO = 6;

    final IflyMediaPlayer owner;

    public WorkHandler(IflyMediaPlayer instance, Looper looper) {
        super(looper);
        owner = instance;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case MSG_START:
            SdkLogger.debug(owner.getLogTag(), "MSG_START");
            // obj must be a DataSourceSetter, or this cast throws.
            DataSourceSetter source = (DataSourceSetter) msg.obj;

            // Creates the first MediaPlayer on demand. Later starts reuse the one that resetPlayer
            // attaches.
            if (owner.getMediaPlayer() == null) {
                if (owner.getMediaPlayer() != null) {
                    try {
                        owner.getMediaPlayer().release();
                    } catch (Exception e) {
                        SdkLogger.error(owner.getLogTag(), "", e);
                    }

                    owner.attachPlayer(null);
                }
                owner.attachPlayer(new MediaPlayer());
            }

            synchronized (owner.lock) {

                // Ends any current playback first, so a start while playing or paused replaces the
                // old sound and the listener gets onStopped.
                owner.resetPlayer();

                try {
                    // reset returns the player to the idle state that MediaPlayer requires before
                    // a new data source can be set.
                    owner.getMediaPlayer().reset();

                    source.setSource(owner.getMediaPlayer());

                    // The stream type must be set before preparing. Looping is read from the owner
                    // at each start.
                    owner.getMediaPlayer().setAudioStreamType(owner.streamType);
                    owner.getMediaPlayer().setLooping(owner.looping);

                    // Asynchronous: later, PreparedRelay starts playback or ErrorRelay reports a
                    // failure.
                    owner.getMediaPlayer().prepareAsync();
                } catch (Exception e) {
                    // A failure anywhere in the setup becomes an error notice, and the listener's
                    // onError follows on the main thread.
                    SdkLogger.error(owner.getLogTag(), "", e);

                    owner.postNotice(NoticeHandler.NOTICE_ERROR, 32770);
                }
            }
            break;
        case MSG_STOP:
            SdkLogger.debug(owner.getLogTag(), "MSG_STOP");
            // Has no effect unless the player is playing or PAUSED.
            owner.resetPlayer();
            break;
        case MSG_PAUSE:
            SdkLogger.debug(owner.getLogTag(), "MSG_PAUSE");

            synchronized (owner.lock) {
                if (owner.getMediaPlayer() == null) {
                    SdkLogger.info(owner.getLogTag(),
                            "pause but mediaplayer is empty");
                } else {
                    // A player that is not actually playing is left alone, and no pause notice is
                    // sent.
                    if (owner.getMediaPlayer().isPlaying()) {

                        try {
                            owner.getMediaPlayer().pause();
                            owner.setState(PlayerState.PAUSED);

                            owner.postNotice(NoticeHandler.NOTICE_PAUSE, 0);
                        } catch (Exception e) {
                            SdkLogger.error(owner.getLogTag(), "", e);
                        }
                    }
                }
            }
            break;
        case MSG_RESUME:
            SdkLogger.debug(owner.getLogTag(), "MSG_RESUME");

            synchronized (owner.lock) {
                if (owner.getMediaPlayer() == null) {
                    SdkLogger.info(owner.getLogTag(),
                            "resume but mediaplayer is empty");
                } else {
                    // Resume is decided by the PAUSED state rather than by isPlaying.
                    if (owner.getState() == PlayerState.PAUSED) {

                        try {
                            owner.getMediaPlayer().start();
                            owner.setState(PlayerState.PLAYING);

                            owner.postNotice(NoticeHandler.NOTICE_RESUME, 0);
                        } catch (Exception e) {
                            SdkLogger.error(owner.getLogTag(), "", e);
                        }
                    }
                }
            }

            break;
        case MSG_DESTROY:
            SdkLogger.debug(owner.getLogTag(), "MSG_DESTROY");

            synchronized (owner.lock) {
                try {

                    // With no player the worker thread keeps running. Otherwise the thread quits
                    // and its fields are cleared, so the next playRawResource creates a new thread
                    // and handler.
                    if (owner.getMediaPlayer() == null) {
                        SdkLogger.info(owner.getLogTag(),
                                "release but mediaplayer is empty");
                    } else {
                        owner.getMediaPlayer().release();

                        owner.attachPlayer(null);
                        owner.setState(PlayerState.IDLE);

                        owner.workThread.quit();
                        owner.workThread = null;
                        owner.workHandler = null;
                    }
                } catch (Exception e) {
                    // Any failure is only logged, and whatever state was reached stays.
                    SdkLogger.debug(owner.getLogTag(), "stop error");
                }
            }
            break;
        case MSG_SEEK_TO:
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug(owner.getLogTag(), "MSG_SEEK_TO");
            }

            synchronized (owner.lock) {
                if (owner.getMediaPlayer() == null) {
                    SdkLogger.info(owner.getLogTag(),
                            "resume but mediaplayer is empty");
                } else {
                    // Ignored while IDLE. arg1 is the target position in milliseconds, as
                    // MediaPlayer.seekTo expects.
                    if (owner.getState() != PlayerState.IDLE) {
                        owner.getMediaPlayer().seekTo(msg.arg1);
                    }
                }
            }
            break;
        }
    }
}
