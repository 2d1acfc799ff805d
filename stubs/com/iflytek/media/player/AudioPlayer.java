package com.iflytek.media.player;

import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * Stand-in for the maker's media library (not served by any registry): plays 16 kHz mono 16-bit
 * PCM through an AudioTrack in stream mode. A write after pause() or stop() starts it again.
 */
public final class AudioPlayer {
    private static final int SAMPLE_RATE = 16000;

    private final AudioTrack track;

    public AudioPlayer(int streamType) {
        int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, SAMPLE_RATE / 5),
                AudioTrack.MODE_STREAM);
    }

    public void write(byte[] data) {
        if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            track.play();
        }
        track.write(data, 0, data.length);
    }

    public void pause() {
        track.pause();
    }

    public void stop() {
        track.stop();
    }

    public void close() {
        track.release();
    }
}
