/*
 * Process-wide adapter from the speech engine's SynthesizerListener to one SynthesizerCallback.
 * getInstance creates the single instance on its first call with double-checked locking, and
 * setListener replaces the receiver. onProgress and onError are the only callbacks that forward.
 * Code 0 becomes onSynthesisSuccess or onPlaySuccess, and any other code becomes onError; every
 * other callback only logs.
 */
package com.iflytek.voicetrain.synthesis;

import android.content.Context;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.speech.engine.SynthesizerListener;

/**
 * SDK内部统一语音合成器
 */
public final class SynthesizerController implements SynthesizerListener {

    // 单例对象
    private static SynthesizerController instance = null;

    /**
     * The context from the first call is kept for good, and contexts passed to later calls are
     * ignored.
     */
    public static SynthesizerController getInstance(Context context) {
        if (instance == null) {
            synchronized (SynthesizerController.class) {
                if (instance == null) {
                    instance = new SynthesizerController(context);
                }
            }
        }
        return instance;
    }

    private Context context;
    private SynthesizerCallback listener;

    private SynthesizerController(Context context) {
        this.context = context;
    }

    /**
     * Only one receiver is held: setting a new one replaces the old, and setting null stops all
     * forwarding.
     */
    public final void setListener(SynthesizerCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onResult(String synthesis) {
        SdkLogger.debug("SynthesizerController", "onTextWatch watchContent = " + synthesis);
    }

    @Override
    public final void onProgress(int code) {
        SdkLogger.debug("SynthesizerController", "onMscSessionEnd error = " + code);

        if (null != listener) {
            // A zero code here counts as synthesis finished: 0 calls onSynthesisSuccess, while 10
            // calls onError(10).
            if (code == 0) {
                listener.onSynthesisSuccess();
            } else {
                listener.onError(code);
            }
        }
    }

    @Override
    public final void onBufferProgress(int bufferPercent) {
        SdkLogger.debug("SynthesizerController", "onProgressCallBack pos = " + bufferPercent);
    }

    @Override
    public final void onSpeakProgress(int playPercent) {
        SdkLogger.debug("SynthesizerController", "onPlayBeginCallBack playMode = " + playPercent);
    }

    @Override
    public final void onStart() {
        SdkLogger.debug("SynthesizerController", "onPlayFirstData");
    }

    @Override
    public final void onError(int code) {
        SdkLogger.debug("SynthesizerController", "onPlayCompletedCallBack error = " + code);

        if (null != listener) {
            // Here zero means playback completed, so it calls onPlaySuccess. Nonzero codes from
            // both paths reach the same onError of the receiver.
            if (code == 0) {
                listener.onPlaySuccess();
            } else {
                listener.onError(code);
            }
        }
    }

    @Override
    public final void onEnd() {
        SdkLogger.debug("SynthesizerController", "onInterruptedCallback");
    }

    @Override
    public final void onPause() {
        SdkLogger.debug("SynthesizerController", "onPlayPauseCallBack");
    }
}
