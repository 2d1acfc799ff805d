/*
 * Completes submitSession(): success moves the session to finish, notifies the listener and clears
 * stored progress, while failure reports "501" and keeps the session open.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.EmptyCallback;
import com.iflytek.voiceplatform.state.TrainingState;
import com.iflytek.voiceplatform.train.support.CallbackPoster;

final class SubmitCallback extends EmptyCallback {

    final VoiceTrainImpl owner;

    SubmitCallback(VoiceTrainImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        // The move is accepted from submiting_session; from training, for example,
        // setTrainingState leaves the state unchanged, yet the success notice is still sent.
        owner.setTrainingState(TrainingState.finish);
        CallbackPoster.postSessionSuccess(owner.listener);

        owner.clearSession();
        owner.release();
    }

    @Override
    public final void onError(String errorCode) {
        if (TrainingState.idle == owner.state) {
            SdkLogger.debug("VoiceTrainImpl", "onError()| session is stoped, do nothing");
            return;
        }

        // State is unchanged on failure, so submitSession() can be called again.
        CallbackPoster.postError(owner.listener, "501");
    }
}
