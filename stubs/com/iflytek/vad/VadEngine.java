package com.iflytek.vad;

/**
 * Stand-in for the voice activity detector (native, not served by any registry); only the
 * recognizer, which nothing starts, calls it.
 */
public final class VadEngine {
    private VadEngine() {
    }

    public static int initialize() {
        return 0;
    }
}
