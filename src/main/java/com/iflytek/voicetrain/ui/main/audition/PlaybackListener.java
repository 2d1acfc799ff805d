/*
 * Forwards synthesizer callbacks to the presenter's main-looper handler: finish and error become
 * messages, while synthesis success is only logged.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.synthesis.SynthesizerCallback;

/**
 * 播放回调
 */
final class PlaybackListener implements SynthesizerCallback {

    final AuditionPresenter presenter;

    PlaybackListener(AuditionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSynthesisSuccess() {
        SdkLogger.debug("AuditionPresenter", "onSuccess()");
    }

    @Override
    public void onPlaySuccess() {
        SdkLogger.debug("AuditionPresenter", "onFinish()");
        // presenter.handler exists only after setViewListener has run; obtainMessage takes a
        // message bound to that handler.
        Message message = presenter.handler.obtainMessage();
        message.what = PresenterHandler.MSG_FINISH;
        message.obj = null;
        message.arg1 = 0;
        presenter.handler.sendMessage(message);
    }

    @Override
    public void onError(int errorCode) {
        SdkLogger.debug("AuditionPresenter", "onError() | error = " + errorCode);
        Message message = presenter.handler.obtainMessage();
        message.what = PresenterHandler.MSG_ERROR;
        message.obj = null;
        // The error code travels in arg1 for PresenterHandler to show; finish sends arg1 0.
        message.arg1 = errorCode;
        presenter.handler.sendMessage(message);
    }
}
