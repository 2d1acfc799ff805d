package com.iflytek.speech.tts.engine;

import android.os.Bundle;
import android.util.SparseArray;

import com.iflytek.speech.tts.TtsCallback;
import com.iflytek.speech.tts.resource.TtsResourceLoader;

/**
 * Stand-in for the local speech engine (native library, not served by any registry). There is no
 * local engine on this device: isInstalled() is false, and speak() makes no sound and returns
 * ERROR_NOT_INSTALLED, which getErrorCode() then reports.
 */
public class TtsEngine {
    public static final int ERROR_NOT_INSTALLED = 1;

    private static int errorCode;

    public void setResourceLoader(TtsResourceLoader loader) {
    }

    public void setParams(SparseArray<String> params) {
    }

    public static boolean isInstalled() {
        return false;
    }

    public int init() {
        errorCode = ERROR_NOT_INSTALLED;
        return errorCode;
    }

    public int speak(String text, Bundle params, TtsCallback callback) {
        errorCode = ERROR_NOT_INSTALLED;
        return errorCode;
    }

    public void release() {
    }

    public static int getErrorCode() {
        return errorCode;
    }
}
