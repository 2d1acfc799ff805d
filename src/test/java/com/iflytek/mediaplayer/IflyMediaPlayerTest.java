/*
 * Plays a raw clip through IflyMediaPlayer to its end, and stops another one mid-play, checking
 * the listener events and the player state. contextWithClip registers the clip with
 * ShadowMediaPlayer as lasting 500 ms and routes openRawResourceFd to it. awaitEvent and idleFor
 * drive the main looper, so posted notices run and the shadow's playback clock moves.
 */
package com.iflytek.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.iflytek.media.player.MediaListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The player as the contrast dialog uses it: a raw clip by its resource id. The clip is a file
 * made here and handed out for that id; Robolectric's MediaPlayer gets its length as a decoder
 * would.
 */
@RunWith(RobolectricTestRunner.class)
public class IflyMediaPlayerTest {
    /**
     * Events in arrival order; the tests compare the whole list as a string, so any extra notice
     * fails.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Kept so the first test can check that the player closed the clip's descriptor.
     */
    private AssetFileDescriptor clipFd;

    @Test
    public void rawClipPlaysToTheEnd() throws Exception {
        Context context = contextWithClip(1, 500);
        IflyMediaPlayer player = new IflyMediaPlayer(context, new Events());

        player.playRawResource(1);
        awaitEvent("prepared");
        // The state is already PLAYING after prepared, with no separate start call.
        assertEquals(PlayerState.PLAYING, player.getState());
        // Moves the main looper clock 600 ms, past the 500 ms clip, so the shadow player reaches
        // the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        awaitEvent("completed");

        assertEquals("[prepared, completed]", events.toString());
        // Once playback completes, the player must have closed the clip's file descriptor.
        assertFalse(clipFd.getParcelFileDescriptor().getFileDescriptor().valid());
    }

    @Test
    public void stopEndsTheClipWithoutCompletion() throws Exception {
        IflyMediaPlayer player = new IflyMediaPlayer(contextWithClip(1, 500), new Events());
        player.playRawResource(1);
        awaitEvent("prepared");

        player.stopPlayback();
        awaitEvent("stopped");
        // Runs past where the clip would have ended, gives the work thread time, then idles again,
        // so a late completion would still be caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();

        // Stop gives no completion and returns the player to IDLE.
        assertEquals("[prepared, stopped]", events.toString());
        assertEquals(PlayerState.IDLE, player.getState());
    }

    /** A context whose raw resource resId is a clip of the given length in ms. */
    private Context contextWithClip(int resId, int durationMs) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File clip = new File(app.getFilesDir(), "clip.raw");
        // Only the length matters here. ShadowMediaPlayer takes the duration from the MediaInfo
        // registered below, not from these bytes.
        Files.write(clip.toPath(), new byte[3200]);
        AssetFileDescriptor fd = clipFd = new AssetFileDescriptor(
                ParcelFileDescriptor.open(clip, ParcelFileDescriptor.MODE_READ_ONLY), 0, clip.length());
        // Registers this descriptor range as a source lasting durationMs, with a preparation delay
        // of 0.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(fd.getFileDescriptor(), 0, clip.length()),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        Resources appResources = app.getResources();
        // Resources that return the clip for resId and defer to the real resources for any other
        // id.
        Resources resources = new Resources(appResources.getAssets(),
                appResources.getDisplayMetrics(), appResources.getConfiguration()) {
            @Override
            public AssetFileDescriptor openRawResourceFd(int id) {
                return id == resId ? fd : super.openRawResourceFd(id);
            }
        };
        // getApplicationContext returns the wrapper itself, so code that switches to the
        // application context still sees the patched resources.
        return new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    /** Notices come on the main looper, after the player's work thread. */
    private void awaitEvent(String event) throws InterruptedException {
        // 5 s limit. Each turn sleeps 10 ms for the work thread, then idles the main looper so
        // posted notices run.
        long end = System.currentTimeMillis() + 5000;
        while (!events.contains(event)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + event + " in " + events);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Adds each MediaListener callback to events under a short name.
     */
    private final class Events implements MediaListener {
        @Override public void onPrepared() { events.add("prepared"); }
        @Override public void onCompleted() { events.add("completed"); }
        @Override public void onError() { events.add("error"); }
        @Override public void onStopped() { events.add("stopped"); }
        @Override public void onPaused() { events.add("paused"); }
        @Override public void onResumed() { events.add("resumed"); }
        @Override public void onBufferingStart() { events.add("bufferingStart"); }
        @Override public void onBufferingEnd() { events.add("bufferingEnd"); }
        @Override public void onBufferingUpdate() { events.add("bufferingUpdate"); }
        @Override public void onSeekComplete() { events.add("seekComplete"); }
    }
}
