/*
 * Keeps one process-wide SynthesizerEngine, a SpeechSynthesizerImpl built by the first init call.
 * Later init calls leave it and their config untouched, and getInstance returns null until init
 * has run.
 */
package com.iflytek.speech;

import android.content.Context;

import com.iflytek.speech.engine.SynthesizerEngine;

/**
 * 语音合成器
 */
public final class SynthesizerManager {

    private static SynthesizerEngine instance;

    /**
     * 创建一个语音合成器。
     *
     * @param context 上下文
     * @param config  合成配置
     */
    public static void init(final Context context, SynthesizeConfig config) {
        // Checked again inside the class lock so two threads calling init together build only one
        // instance.
        if (instance == null) {
            synchronized (SynthesizerManager.class) {
                if (instance == null) {
                    instance = new SpeechSynthesizerImpl(context, config);
                }
            }
        }
    }


    public static SynthesizerEngine getInstance() {
        synchronized (SynthesizerManager.class) {
            return instance;
        }
    }
}
