package com.iflytek.speech.tts.resource;

import android.content.Context;

/**
 * Stand-in for the local speech engine's library (native, not served by any registry): the
 * engine's resource loader, holding the context it would read from.
 */
public class TtsResourceLoader {
    final Context context;

    public TtsResourceLoader(Context context) {
        this.context = context;
    }
}
