package com.iflytek.voicetrain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The phone's side in tests: waiting on the main looper while the app's threads answer, the microphone. */
public final class Phone {
    private Phone() {
    }

    /** Runs what is due on the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        // `idle()` runs only tasks already due and does not move the looper clock.
        until(condition, Duration.ZERO, 20);
    }

    /** Runs the main looper and its clock until the condition holds; fails after 60 s. */
    public static void await(BooleanSupplier condition) {
        // Each round moves the looper clock on by 50 ms, so delayed tasks fire too.
        until(condition, Duration.ofMillis(50), 60);
    }

    private static void until(BooleanSupplier condition, Duration step, int seconds) {
        // The limit is in real time, independent of the looper clock.
        long end = System.nanoTime() + seconds * 1_000_000_000L;
        while (!condition.getAsBoolean()) {
            // Checked only after the condition fails, so a condition that already holds returns
            // without idling.
            assertTrue("timed out", System.nanoTime() < end);
            if (step.isZero()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(step);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A microphone that hears a 440 Hz tone of the given amplitude (16-bit little-endian PCM). */
    public static void microphone(int amplitude) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Whole 2-byte samples only: an odd trailing byte is left unwritten, yet the full
                // size is reported.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    // At 16000 samples per second, one 440 Hz period is about 36.4 samples. The
                    // counter persists across reads, so the wave stays continuous.
                    int value = (int) (amplitude * Math.sin(2 * Math.PI * 440 * sample++ / 16000));
                    // Low byte first, as 16-bit little-endian PCM requires.
                    data[i] = (byte) value;
                    data[i + 1] = (byte) (value >> 8);
                }
                return size;
            }
        });
    }
}
