/*
 * Handles the authorization reply: a usable one moves the session to getting_sample and queries
 * the sample text, while any failure is mapped to a listener code and ends the session.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.EmptyCallback;
import com.iflytek.voiceplatform.model.AuthorizeInfo;
import com.iflytek.voiceplatform.state.TrainingState;
import com.iflytek.voiceplatform.training.HelperFactory;
import com.iflytek.voiceplatform.train.support.CallbackPoster;

final class AuthorizeCallback extends EmptyCallback {

    final VoiceTrainImpl owner;

    AuthorizeCallback(VoiceTrainImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        AuthorizeInfo authorizeInfo = (AuthorizeInfo) result;
        // A session stopped while the query was pending is left alone, so a late reply cannot
        // revive it.
        if (TrainingState.idle == owner.state) {
            SdkLogger.debug("VoiceTrainImpl", "onResult()| session is stoped, do nothing");
            return;
        }

        if (authorizeInfo == null) {
            onError("801706");
            return;
        }

        int leftTrainTimes = authorizeInfo.getLeftTrainTimes();
        if (leftTrainTimes <= 0) {
            onError("301");
            return;
        }

        owner.setTrainingState(TrainingState.getting_sample);
        HelperFactory.createQuerySampleHelper().queryText(new TrainResultListener(owner));
    }

    @Override
    public final void onError(String errorCode) {
        // "301" stays "301", "100005" becomes "201", and anything else, such as the "801706" sent
        // for a null reply, becomes "300".
        String type;
        if ("301".equals(errorCode)) {
            type = "301";
        } else if ("100005".equals(errorCode)) {
            type = "201";
        } else {
            type = "300";
        }
        CallbackPoster.postError(owner.listener, type);
        // Stored progress is cleared first, then release() drops the listener and returns the
        // state to idle.
        owner.clearSession();
        owner.release();
    }
}
