package com.iflytek.speech.tts;

/**
 * Stand-in for the local speech engine's library (native, not served by any registry): what the
 * engine hands back while it speaks.
 */
public interface TtsCallback {
    void onAudioData(byte[] data);

    void onProcess(int index);

    void onWatch(int index, byte[] data);
}
