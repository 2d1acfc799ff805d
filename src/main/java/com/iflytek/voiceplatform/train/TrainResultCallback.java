/*
 * Takes the server's voice resource and merges it into the stored session info, then sends the
 * training targets to the listener and enters training. A failure reports "500" and ends the
 * session.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.EmptyCallback;
import com.iflytek.voiceplatform.model.VoiceResource;
import com.iflytek.voiceplatform.state.TrainingState;
import com.iflytek.voiceplatform.train.support.CallbackPoster;

final class TrainResultCallback extends EmptyCallback<VoiceResource> {

    final VoiceTrainImpl owner;

    TrainResultCallback(VoiceTrainImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(VoiceResource voiceResource) {
        if (null == owner.progressKeeper) {
            SdkLogger.debug("VoiceTrainImpl", "onResult()| progress keeper is null");
            return;
        }

        VoiceResource storedResource = owner.progressKeeper.getSessionInfo();
        // A stored resource keeps its other fields and takes only the new resource id; with
        // nothing stored, the reply is saved as it is.
        if (storedResource != null) {
            storedResource.setResourceId(voiceResource.getResourceId());
            voiceResource = storedResource;
        }
        owner.progressKeeper.setSessionInfo(voiceResource);

        CallbackPoster.postResult(owner.listener, owner.progressKeeper.getSessionInfo(), owner.progressKeeper.getTrainTargets());
        // setTrainingState accepts training only from creating_session or idle; from any other
        // current state it is refused and the state stays as it was.
        owner.setTrainingState(TrainingState.training);
    }

    @Override
    public final void onError(String errorCode) {
        CallbackPoster.postError(owner.listener, "500");
        owner.clearSession();
        owner.release();
    }
}
