package com.iflytek.msc;

import android.util.Log;

/**
 * Stand-in for the cloud speech SDK (native, not served by any registry): its session log goes to
 * logcat.
 */
public final class MscLog {
    private MscLog() {
    }

    public static void appendLog(String line) {
        Log.d("MscLog", line);
    }
}
