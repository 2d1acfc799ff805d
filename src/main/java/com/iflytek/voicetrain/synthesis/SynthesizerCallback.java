/*
 * Receives synthesis completion, play completion and nonzero error codes from
 * SynthesizerController.
 */
package com.iflytek.voicetrain.synthesis;

public interface SynthesizerCallback {
    void onSynthesisSuccess();

    void onError(int code);

    void onPlaySuccess();
}
