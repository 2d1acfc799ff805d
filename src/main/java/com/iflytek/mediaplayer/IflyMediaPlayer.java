/*
 * Plays raw resources through a MediaPlayer that is driven from a background HandlerThread. Public
 * calls only post request messages to WorkHandler, which makes the MediaPlayer calls on that
 * thread under lock. The relay listeners attached by attachPlayer turn MediaPlayer callbacks into
 * notices, and NoticeHandler delivers these to the MediaListener on the main thread. The state
 * field is read and written through synchronized accessors from all of these threads and decides
 * which requests are acted on.
 */
package com.iflytek.mediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.HandlerThread;
import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.media.player.MediaListener;
import com.iflytek.media.source.AssetDataSource;

import java.util.concurrent.atomic.AtomicBoolean;

public final class IflyMediaPlayer extends AudioFocusPlayer {

    private Context appContext;
    private MediaPlayer mediaPlayer;
    /**
     * While true, focus is requested on prepare and abandoned on completion, error or stop, and
     * focus loss pauses playback. It starts true.
     */
    AtomicBoolean focusPauseEnabled;
    MediaListener callback;
    private NoticeHandler noticeHandler;

    HandlerThread workThread;
    WorkHandler workHandler;
    /**
     * Read by WorkHandler at each start to set looping. It is volatile so a value written on
     * another thread is seen there.
     */
    volatile boolean looping = false;
    /**
     * Serialises the worker thread's MediaPlayer sequences in WorkHandler and resetPlayer.
     */
    Object lock = new Object();
    int streamType;

    /**
     * Holds one of the PlayerState constants and starts as IDLE.
     */
    private int state;

    private MediaPlayer.OnCompletionListener completionListener = new CompletionRelay(this);
    private MediaPlayer.OnErrorListener errorListener = new ErrorRelay(this);
    private MediaPlayer.OnPreparedListener preparedListener = new PreparedRelay(this);
    private MediaPlayer.OnInfoListener infoListener = new InfoRelay(this);
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingRelay(
            this);
    private MediaPlayer.OnSeekCompleteListener seekListener = new SeekRelay(this);

    public IflyMediaPlayer(Context context, MediaListener callback) {
        super(context);
        this.streamType = AudioManager.STREAM_MUSIC;
        this.state = PlayerState.IDLE;
        if (context != null) {
            appContext = context.getApplicationContext();
        }

        noticeHandler = new NoticeHandler(this);
        this.callback = callback;

        focusPauseEnabled = new AtomicBoolean(true);
    }

    @Override
    protected final void onFocusLoss() {
        super.onFocusLoss();
        // Both loss hooks only pause. Nothing here resumes playback when focus returns.
        if (focusPauseEnabled.get()) {
            pauseIfPlaying();
        }
    }

    @Override
    protected final void onFocusTransientLoss() {
        super.onFocusTransientLoss();
        if (focusPauseEnabled.get()) {
            pauseIfPlaying();
        }
    }

    @Override
    protected final String getLogTag() {
        return "IflyMediaPlayerV2";
    }

    /**
     * Opens the resource on the caller's thread and creates the worker thread on first use. It
     * then queues MSG_START with the source.
     */
    public final void playRawResource(int resid) {
        AssetFileDescriptor assetFd = appContext.getResources()
                .openRawResourceFd(resid);
        AssetDataSource assetSource = new AssetDataSource(assetFd);
        if (workThread == null) {
            workThread = new HandlerThread("IflyMediaPlayerV2");
            // Priority 6 is one above Thread.NORM_PRIORITY.
            workThread.setPriority(6);
            workThread.start();
            workHandler = new WorkHandler(this, workThread.getLooper());
        }
        postWorkMessage(WorkHandler.MSG_START, assetSource);
    }

    /**
     * When IDLE this only logs. Otherwise the stop runs later on the worker thread through
     * resetPlayer.
     */
    public final void stopPlayback() {
        if (getState() == PlayerState.IDLE) {
            SdkLogger.debug(getLogTag(), "stop but mediaplayer not play");
        } else {
            postWorkMessage(WorkHandler.MSG_STOP, null);
        }
    }

    /**
     * Called from the focus-loss hooks. Only the PLAYING state queues MSG_PAUSE.
     */
    private void pauseIfPlaying() {
        if (getState() != PlayerState.PLAYING) {
            SdkLogger.debug(getLogTag(), "pause but mediaplayer not PLAY");
        } else {
            postWorkMessage(WorkHandler.MSG_PAUSE, null);
        }
    }

    /**
     * Acts only when the player is playing or the state is PAUSED. It releases the player, drops
     * focus, posts a stop notice and attaches a fresh MediaPlayer, then sets IDLE even if one of
     * those steps threw. Right after a start or while idle it changes nothing. The monitor is
     * reentrant, so WorkHandler can call this while it already holds the lock.
     */
    final void resetPlayer() {
        synchronized (lock) {
            if ((getMediaPlayer() != null && getMediaPlayer().isPlaying())
                    || getState() == PlayerState.PAUSED) {

                try {
                    getMediaPlayer().release();
                    abandonFocusIfNeeded();

                    postNotice(NoticeHandler.NOTICE_STOP, 0);
                    attachPlayer(new MediaPlayer());
                } catch (Exception e) {
                    SdkLogger.error(getLogTag(), "", e);
                }

                setState(PlayerState.IDLE);
            }
        }

    }

    /**
     * Drops the request without notice if the worker thread does not exist, that is before the
     * first playRawResource or after a destroy.
     */
    private void postWorkMessage(int what, Object obj) {
        if (workHandler != null) {
            Message msg = workHandler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            msg.arg1 = 0;
            workHandler.sendMessage(msg);
        }
    }

    /**
     * Notices are queued on the main looper, so listener calls run after this returns, in the
     * order they were posted.
     */
    void postNotice(int notice, int arg) {
        Message msg = noticeHandler.obtainMessage();
        msg.what = notice;
        msg.arg1 = arg;
        noticeHandler.sendMessage(msg);
    }

    /**
     * Focus is only abandoned while focus handling is enabled, which matches the request made in
     * PreparedRelay.
     */
    final void abandonFocusIfNeeded() {
        if (focusPauseEnabled.get()) {
            abandonFocus();
        }
    }

    final synchronized void setState(int state) {
        this.state = state;
    }

    final synchronized int getState() {
        return state;
    }

    final synchronized MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Each new MediaPlayer passes through here so that all six relays get attached. Passing null
     * only clears the reference.
     */
    synchronized void attachPlayer(MediaPlayer player) {
        mediaPlayer = player;
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnSeekCompleteListener(seekListener);
        }
    }
}
