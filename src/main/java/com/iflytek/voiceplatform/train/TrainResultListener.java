/*
 * Starts a training session once sample information arrives. onResult first checks that the
 * session is still active and that the sample has sub samples, then seeds the progress keeper with
 * one train entry per sub sample. A stored access token is taken and cleared; without one, a
 * create-session helper is asked asynchronously, and either way the outcome goes to a
 * TrainResultCallback. A missing or empty sample reports "400" to the session listener and tears
 * the session down.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.b.b.util.CollectionUtils;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.voiceplatform.PlatformConfig;
import com.iflytek.voiceplatform.callback.EmptyCallback;
import com.iflytek.voiceplatform.model.SampleInfo;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.model.SubSample;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.model.VoiceResource;
import com.iflytek.voiceplatform.state.ModelState;
import com.iflytek.voiceplatform.state.TrainingState;
import com.iflytek.voiceplatform.train.support.CallbackPoster;
import com.iflytek.voiceplatform.training.HelperFactory;

import java.util.ArrayList;
import java.util.List;

final class TrainResultListener extends EmptyCallback {
    /**
     * Shared session whose state, progress keeper and listener are read and changed here.
     */
    final VoiceTrainImpl session;

    TrainResultListener(VoiceTrainImpl session) {
        this.session = session;
    }

    @Override
    public final void onResult(Object result) {
        SampleInfo sample = (SampleInfo) result;
        // A stopped session ignores late results, so no error or new session is raised after the
        // user has stopped.
        if (TrainingState.idle == session.state) {
            SdkLogger.debug("VoiceTrainImpl", "onResult()| session is stoped, do nothing");
        } else if (sample == null || CollectionUtils.isEmpty(sample.getSubSamples())) {
            onError("400");
        } else {
            if (session.progressKeeper != null) {
                VoiceResource sessionInfo = new VoiceResource();
                sessionInfo.setSampleInfo(sample);
                session.progressKeeper.setSessionInfo(sessionInfo);
                session.progressKeeper.setTrainInfos(createTrainInfos(sample));
                List<SessionProgress> targets = session.progressKeeper.getTrainTargets();
                if (!CollectionUtils.isEmpty(targets)) {
                    // The first target becomes the current train, so progress starts at sub sample
                    // 0.
                    session.progressKeeper.setCurrentTrain(targets.get(0));
                }
            }
            session.setTrainingState(TrainingState.creating_session);
            String sessionId = PlatformConfig.getAccessToken();
            // Cleared right after reading, so the same token is not reused for a later session.
            PlatformConfig.clearAccessToken();
            TrainResultCallback callback = new TrainResultCallback(session);
            if (StringUtils.isEmpty(sessionId)) {
                HelperFactory.createCreateSessionHelper().createSession(callback);
                return;
            }
            VoiceResource resource = new VoiceResource();
            resource.setResourceId(sessionId);
            // With a token in hand the callback is fed directly, as if the helper had created a
            // session with that id.
            callback.onResult(resource);
        }
    }

    @Override
    public final void onError(String message) {
        // The message argument is ignored, so listeners always receive "400".
        CallbackPoster.postError(session.listener, "400");
        session.clearSession();
        session.release();
    }

    // One not-yet-trained entry per sub sample, carrying its position in the sample.
    private static ArrayList<TrainInfo> createTrainInfos(SampleInfo sample) {
        if (sample == null || CollectionUtils.isEmpty(sample.getSubSamples())) {
            return null;
        }
        List<SubSample> sources = sample.getSubSamples();
        ArrayList<TrainInfo> targets = new ArrayList<TrainInfo>();
        int size = sources.size();
        // For three sub samples this yields progress 0, 1 and 2, each with max progress 3.
        for (int i = 0; i < size; i++) {
            TrainInfo train = new TrainInfo();
            train.setState(ModelState.not_trained);
            SubSample subSample = sources.get(i);
            SessionProgress progress = new SessionProgress();
            progress.setSubSample(subSample);
            progress.setProgress(i);
            progress.setMaxProgress(size);
            train.setSessionProgress(progress);
            targets.add(train);
        }
        return targets;
    }
}
