package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.callback.EmptyCallback;
import com.iflytek.voiceplatform.train.support.CallbackPoster;

/**
 * Ends cancelSession(): the listener is released whether the check succeeds or fails, failure being
 * reported as "502".
 */
final class CancelCallback extends EmptyCallback {

    final VoiceTrainImpl owner;

    CancelCallback(VoiceTrainImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        CallbackPoster.postReset(owner.listener);
        owner.release();
    }

    @Override
    public final void onError(String errorCode) {
        CallbackPoster.postError(owner.listener, "502");
        owner.release();
    }
}
