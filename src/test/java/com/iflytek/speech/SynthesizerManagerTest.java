/*
 * Exercises SynthesizerManager end to end under Robolectric with the cloud engine. setUp
 * initializes the manager and hooks ShadowAudioTrack so that every PCM byte played is appended to
 * one buffer. Each test then starts speaking with a listener that turns callbacks into strings,
 * blocks on those strings through Events.await, and reads the played PCM through pcm(). The
 * playback thread fills the buffer while the test thread resets and reads it, so every access
 * locks on it.
 */
package com.iflytek.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.msc.MSC;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.speech.engine.SynthesizerListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The synthesizer as the app starts it (AppLoader) and the audition tab calls it (AuditionPresenter),
 * with the cloud engine; the audio output is Robolectric's AudioTrack.
 */
@RunWith(RobolectricTestRunner.class)
public class SynthesizerManagerTest {
    /**
     * Holds everything played since the last reset. It is empty at the start of each test because
     * JUnit builds a new instance per test method.
     */
    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    /**
     * Runs on whichever thread writes to the AudioTrack, so it takes the same lock as pcm() and
     * speak().
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener output = (track, data, format) -> {
        synchronized (pcm) {
            pcm.write(data, 0, data.length);
        }
    };

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceEnvironment.init(context);
        SynthesizeConfig config = new SynthesizeConfig();
        config.setAppId("YOUR_SPEECH_APP_ID");
        config.setDownloadFrom("96010013");
        config.setServerUrl("http://tts.example/msp.do");
        config.resetTimeout();
        SynthesizerManager.init(context, config);
        // The listener list is static in ShadowAudioTrack, so it is registered per test here and
        // removed again in tearDown.
        ShadowAudioTrack.addAudioDataListener(output);
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(output);
    }

    @Test
    public void textIsSpokenInTheVoiceAndEndsAsPcmAtTheOutput() throws Exception {
        Events events = new Events();
        // The empty-text call shares this listener with the speak call that follows, so its
        // callbacks land in the same list the assertions read.
        SynthesizerManager.getInstance().startSpeaking("", bundle("voice-1"), events);
        byte[] four = speak("你好世界", events);
        // begin, then playback with rising positions up to the whole text (GB2312 bytes), then end
        assertEquals("start", events.get(0));
        assertEquals("speak 2", events.get(1));
        // Four Chinese characters at two GB2312 bytes each give the final buffer position 8. The
        // closing event is onError with 0, which speak() also waits for as the end of a run.
        assertEquals("buffer 8", events.get(events.size() - 2));
        assertEquals("error 0", events.get(events.size() - 1));
        assertTrue(events.toString(), events.contains("progress 0"));
        assertFalse(events.toString(), events.contains("error 800029"));
        assertTrue(isSound(four));

        byte[] two = speak("你好", new Events());
        assertTrue(isSound(two));
        // The two runs differ only in text, and the four-character text must yield exactly twice
        // the PCM bytes of the two-character one.
        assertEquals(four.length, 2 * two.length);
    }

    @Test
    public void stopWhileSpeakingEndsEarly() throws Exception {
        String text = "这是一段很长的试听文本用来在播放中途停止合成";
        Events events = new Events();
        SynthesizerManager.getInstance().startSpeaking(text, bundle("voice-1"), events);
        // Waits for the first buffer progress so that the stop lands while the text is still being
        // spoken.
        events.await("buffer ");
        assertEquals(0, SynthesizerManager.getInstance().stopSpeaking(events));
        events.await("progress ");

        assertTrue(events.contains("end"));
        assertFalse(events.toString(), events.hasPrefix("error "));
        // Read before speak() runs again, because speak() resets the buffer. It holds only what
        // played before the stop.
        byte[] spoken = pcm();
        assertTrue(isSound(spoken));
        byte[] whole = speak(text, new Events());
        assertTrue(spoken.length < whole.length);
    }

    @Test
    public void engineErrorReachesTheListenerAsItsCode() throws Exception {
        Events events = new Events();
        // A null role makes the engine report MSC.ERROR_INVALID_PARA instead of onStart, and no
        // PCM is played.
        SynthesizerManager.getInstance().startSpeaking("你好", bundle(null), events);
        events.await("error ");

        assertEquals("error " + MSC.ERROR_INVALID_PARA, events.get(events.size() - 1));
        assertFalse(events.contains("start"));
        assertEquals(0, pcm().length);
    }

    /**
     * Clears the buffer, starts the text in voice-1 and blocks until an onError of any code, which
     * marks the end of a run here. It then returns what was played in between.
     */
    private byte[] speak(String text, Events events) throws InterruptedException {
        synchronized (pcm) {
            pcm.reset();
        }
        SynthesizerManager.getInstance().startSpeaking(text, bundle("voice-1"), events);
        events.await("error ");
        return pcm();
    }

    private byte[] pcm() {
        synchronized (pcm) {
            return pcm.toByteArray();
        }
    }

    /** As AuditionPresenter.startPlay builds it. */
    private static Bundle bundle(String voiceId) {
        Bundle bundle = new Bundle();
        bundle.putString("tts_engine_type", "cloud");
        bundle.putString("cloud_tts_engine_type", "ptts");
        bundle.putString("role", voiceId);
        bundle.putInt("speed", 50);
        bundle.putLong("tts_id", System.currentTimeMillis());
        return bundle;
    }

    /**
     * Reads the bytes as little-endian signed 16-bit samples and reports sound when any sample
     * exceeds 1000 in magnitude. For example, 0xE9,0x03 gives 1001 and counts, while 0xE8,0x03
     * gives exactly 1000 and does not. A trailing odd byte is ignored, and an empty array counts
     * as silence.
     */
    private static boolean isSound(byte[] pcm) {
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            // The low byte is masked to 0..255 while the high byte keeps its sign through the
            // shift, so 0x00,0xFF becomes -256.
            if (Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))) > 1000) {
                return true;
            }
        }
        return false;
    }

    /** Records the listener's calls, which come on the synthesizer's threads. */
    private static final class Events implements SynthesizerListener {
        /**
         * Every access locks the instance, and add's notifyAll wakes a test thread blocked in
         * await.
         */
        private final List<String> list = new ArrayList<>();

        private synchronized void add(String event) {
            list.add(event);
            notifyAll();
        }

        synchronized String get(int index) {
            return list.get(index);
        }

        synchronized int size() {
            return list.size();
        }

        synchronized boolean contains(String event) {
            return list.contains(event);
        }

        synchronized boolean hasPrefix(String prefix) {
            for (String event : list) {
                if (event.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Allows 10 s in total. wait(left) releases the lock so callbacks can add events, and each
         * wakeup recomputes the time left, so unrelated wakeups never extend the deadline. On
         * timeout, the error lists every event seen.
         */
        synchronized void await(String prefix) throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!hasPrefix(prefix)) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new AssertionError("no " + prefix + "in " + list);
                }
                wait(left);
            }
        }

        @Override
        public synchronized String toString() {
            return list.toString();
        }

        @Override public void onStart() { add("start"); }
        @Override public void onEnd() { add("end"); }
        @Override public void onError(int code) { add("error " + code); }
        @Override public void onPause() { add("pause"); }
        @Override public void onProgress(int code) { add("progress " + code); }
        @Override public void onSpeakProgress(int mode) { add("speak " + mode); }
        @Override public void onBufferProgress(int pos) { add("buffer " + pos); }
        @Override public void onResult(String text) { add("result " + text); }
    }
}
