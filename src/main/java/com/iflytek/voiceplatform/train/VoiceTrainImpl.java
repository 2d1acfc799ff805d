/*
 * Runs a voice training session as a state machine over TrainingState, whose allowed moves are set
 * in setTrainingState: authorize, fetch sample text, record and upload each sample, then submit
 * under a name. Server and recorder replies arrive in the package's callback classes. These act on
 * the shared state, listener and progressKeeper fields and report through CallbackPoster, mostly
 * skipping the listener once state is idle. progressKeeper stores progress per passport name, so
 * start() can resume a stored session at the step it reached. A listener must be added before
 * start(), and release() drops it again.
 */
package com.iflytek.voiceplatform.train;

import android.content.Context;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.voiceplatform.PlatformConfig;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.AuthorizeInfo;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.recording.AudioRecorder;
import com.iflytek.voiceplatform.state.ModelState;
import com.iflytek.voiceplatform.state.RecordState;
import com.iflytek.voiceplatform.state.TrainingState;
import com.iflytek.voiceplatform.train.support.CallbackPoster;
import com.iflytek.voiceplatform.training.HelperFactory;

import java.util.List;

public final class VoiceTrainImpl implements SessionManager {
    private final Context context;
    /**
     * A new recorder is made by each start() call that passes the listener and state checks;
     * startTrain and cancelSession expect it to exist.
     */
    private AudioRecorder recorder;

    /**
     * Receives every CallbackPoster notice; addListener sets it and release() clears it, so each
     * new start() needs a fresh addListener call.
     */
    SessionListener listener;
    /**
     * Stored progress for the current passport name; start() fetches it again so a changed
     * passport name gets its own session.
     */
    SessionStateKeeper progressKeeper;
    /**
     * state of voice session
     */
    TrainingState state = TrainingState.idle;

    public VoiceTrainImpl(Context context) {
        this.context = context;
        // Also loaded here, so query methods such as getTaskList and isRunning work before
        // start().
        this.progressKeeper = SessionStateKeeper.getInstance(PlatformConfig.getPassportName());
    }

    /**
     * start authorize
     */
    @Override
    public final void queryAuthorizeInfo(ResultCallback<AuthorizeInfo> cb) {
        SdkLogger.debug("VoiceTrainImpl", "trainAuthorize()");
        HelperFactory.createTrainAuthorizeHelper().queryAuthorizeInfo(cb);
    }

    /**
     * set session progress listener
     */
    @Override
    public final void addListener(SessionListener listener) {
        SdkLogger.debug("VoiceTrainImpl", "setSessionProgressListener()| listener= " + listener);
        this.listener = listener;
    }

    /**
     * start voice train session
     */
    @Override
    public final void start() {
        String sessionId = null;
        SdkLogger.debug("VoiceTrainImpl", "startSession()| resourceId= " + sessionId);
        // Without a listener nothing could be reported, so the call does nothing.
        if (listener == null) {
            SdkLogger.debug("VoiceTrainImpl", "StartVoiceSession()| listener is null, do nothing");
            return;
        }

        // Only an idle instance can start; a running session must first be stopped or cancelled,
        // as both end in release().
        if (TrainingState.idle != state) {
            SdkLogger.error("VoiceTrainImpl", "startSession()| should not be called in working state");
            return;
        }

        recorder = new AudioRecorder(context);

        String userId = PlatformConfig.getPassportName();
        // An empty passport name is reported as "200" while the state stays idle, so start() can
        // be tried again later.
        if (StringUtils.isEmpty(userId)) {
            CallbackPoster.postError(listener, "200");
            return;
        }

        // restore previous session data
        progressKeeper = SessionStateKeeper.getInstance(PlatformConfig.getPassportName());

        // for retrain voice
        if (!StringUtils.isEmpty(sessionId)) {
            SdkLogger.debug("VoiceTrainImpl", "startSession()| retrain voice, clear current session");
            clearSession();
        }

        PlatformConfig.clearAccessToken();

        // The stored state becomes the live state, so a session cut off during training or
        // submission resumes there instead of starting over.
        state = progressKeeper.getSessionState();
        switch (state) {
            case training: {
                //init train data state
                CallbackPoster.postResult(listener, progressKeeper.getSessionInfo(), progressKeeper.getTrainTargets());

                TrainInfo currentTrainInfo = progressKeeper.getCurrentTrainInfo();
                ModelState modelState = currentTrainInfo.getState();
                // A sample with no stored state is treated as not yet trained.
                if (modelState == null) {
                    modelState = ModelState.not_trained;
                }

                // Replays the last event the listener needs for the current sample: not_trained
                // asks for recording, record_finish resends the record result, and upload_finish
                // resends the upload result and may close the training step. Any other value sends
                // nothing.
                switch (modelState) {
                    case not_trained:
                        CallbackPoster.postTrainBegin(listener, currentTrainInfo);
                        break;
                    case record_finish:
                        // Posted to the main handler instead of being run here, so onStop runs in
                        // a later handler turn, not inside start().
                        ThreadHandlers.getMainHandler().post(new RecordResultRunner(this, currentTrainInfo));
                        break;
                    case upload_finish:
                        CallbackPoster.postUploadAudioSuccess(listener, currentTrainInfo);
                        CallbackPoster.postTrainSuccess(listener, currentTrainInfo);

                        // For example, if the last of three samples was already uploaded, the
                        // session moves from training to submiting_session, and submitSession()
                        // can follow.
                        if (null != progressKeeper && progressKeeper.isAllUploaded()) {
                            CallbackPoster.postAllTrainFinish(listener);
                            setTrainingState(TrainingState.submiting_session);
                        }
                        break;
                }
                break;
            }
            case submiting_session: {
                // Every sample was uploaded before the stop, so the listener is told training is
                // finished and can go on to submitSession().
                CallbackPoster.postResult(listener, progressKeeper.getSessionInfo(), progressKeeper.getTrainTargets());
                CallbackPoster.postAllTrainFinish(listener);
                break;
            }
            // Any other stored state (idle, finish, or an interrupted early step) restarts the
            // flow from authorization, leaving idle first so the move is accepted.
            default:
                state = TrainingState.idle;
                setTrainingState(TrainingState.authorizing);
                queryAuthorizeInfo(new AuthorizeCallback(this));
                break;
        }
    }

    /**
     * start recording the sample of the given session progress
     *
     * @param sessionProgress train session info
     */
    @Override
    public final void startTrain(final SessionProgress sessionProgress) {
        SdkLogger.debug("VoiceTrainImpl", "startTrain()| sessionProgress= " + sessionProgress);
        // Each missing input ends the call quietly, with only a log line and no listener notice.
        if (null == sessionProgress) {
            SdkLogger.debug("VoiceTrainImpl", "beginRecord()| sessionProgress is null, state not right");
            return;
        }

        if (null == progressKeeper) {
            SdkLogger.debug("VoiceTrainImpl", "startTrain()| progress keeper is null");
            return;
        }

        TrainInfo trainInfo = progressKeeper.findTrainInfo(sessionProgress);
        if (null == trainInfo) {
            SdkLogger.debug("VoiceTrainImpl", "startTrain()| no train info found");
            return;
        }

        CallbackPoster.postTrainBegin(listener, trainInfo);

        TrainInfo currentTrainInfo = progressKeeper.getCurrentTrainInfo();
        // If the sample being left was still unrecorded and the recorder is running, that
        // recording is discarded before the new one starts.
        if (null != currentTrainInfo && ModelState.not_trained == currentTrainInfo.getState()) {
            if (recorder.isRecording()) {
                recorder.resetRecord();
            }
        }

        progressKeeper.setCurrentTrain(sessionProgress);

        // The chosen sample loses its previous audio (state not_trained, no file, id -1), and this
        // is stored, so retraining a sample starts clean.
        trainInfo.setState(ModelState.not_trained);
        trainInfo.setAudioFile(null);
        trainInfo.setAudioId(-1L);
        progressKeeper.updateTrainInfo(trainInfo);

        // Recorder events come back through RecordCallback, which updates this sample and notifies
        // the listener.
        recorder.beginRecord(trainInfo, new RecordCallback(VoiceTrainImpl.this));
    }

    /**
     * stop current record
     */
    @Override
    public final void stopTrain() {
        SdkLogger.debug("VoiceTrainImpl", "stopTrain()");
        // stop record
        if (null != recorder) {
            recorder.stopRecord();
        }
    }

    /**
     * reUpload audio info
     *
     * @param sessionProgress audio info
     */
    @Override
    public final void reUploadAudio(SessionProgress sessionProgress) {
        SdkLogger.debug("VoiceTrainImpl", "reUploadAudio()| sessionProgress " + sessionProgress);

        if (null == progressKeeper) {
            SdkLogger.debug("VoiceTrainImpl", "reUploadAudio()| progress keeper is null");
            return;
        }

        TrainInfo trainInfo = progressKeeper.findTrainInfo(sessionProgress);
        if (null == trainInfo) {
            SdkLogger.debug("VoiceTrainImpl", "reUploadAudio()| not need resend audio, audioInfo is null");
            return;
        }

        RecordState state = trainInfo.getRecordState();
        // Only an idle sample may be uploaded, so a second call during a running upload is
        // ignored; UploadCallback sets it back to idle when the upload ends either way.
        if (RecordState.idle != state) {
            SdkLogger.debug("VoiceTrainImpl", "reUploadAudio()| not go on for wrong state, trainInfo= " + trainInfo);
            return;
        }

        // Marked uploading before the request, so repeated calls are turned away by the check
        // above.
        trainInfo.setRecordState(RecordState.uploading);
        CallbackPoster.postUploadAudioBegin(listener, trainInfo);
        HelperFactory.createAudioUploadHelper().uploadAudio(trainInfo, new UploadCallback(this, trainInfo));
    }

    /**
     * submit session with the given name
     */
    @Override
    public final void submitSession(String name) {
        SdkLogger.debug("VoiceTrainImpl", "submitSession() name= " + name);
        // An empty name is reported as "503" before any state check.
        if (StringUtils.isEmpty(name)) {
            CallbackPoster.postError(listener, "503");
            return;
        }

        if (TrainingState.idle == state) {
            SdkLogger.debug("VoiceTrainImpl", "submitSession()| should not be called in idle state");
            return;
        }

        // Every state other than idle and finish goes on to submit, but SubmitCallback only
        // reaches finish from submiting_session.
        if (TrainingState.finish == state) {
            SdkLogger.debug("VoiceTrainImpl", "submitSession()| should not be called double times");
            return;
        }

        if (null == progressKeeper) {
            SdkLogger.debug("VoiceTrainImpl", "submitSession()| progress keeper is null");
            return;
        }

        progressKeeper.setVoiceName(name);
        HelperFactory.createSubmitHelper().submitSession(progressKeeper.getSessionInfo(), new SubmitCallback(this));
    }

    /**
     * stop current session
     */
    @Override
    public final void stopSession() {
        SdkLogger.debug("VoiceTrainImpl", "stopSession()| mState= " + state);

        // In training, stored progress is kept so a later start() can resume, and only the
        // recording is dropped. getting_sample, authorizing and finish clear stored progress.
        // creating_session, submiting_session and idle keep it as it is.
        switch (state) {
            case training:
                SdkLogger.debug("VoiceTrainImpl", "cancelTrain()");

                // reset recorder
                if (null != recorder) {
                    recorder.resetRecord();
                }
                break;
            case getting_sample:
            case authorizing:
            case finish:
                clearSession();
                break;
        }

        // The listener hears the stop before release() drops it and returns to idle.
        CallbackPoster.postStop(listener);
        release();
    }

    /**
     * cancel current session
     */
    @Override
    public final void cancelSession() {
        SdkLogger.debug("VoiceTrainImpl", "cancelSession()");
        if (null == progressKeeper) {
            SdkLogger.debug("VoiceTrainImpl", "cancelSession()| progress keeper is null");
            return;
        }

        // The current sample is read before clearSession() resets the keeper, since the checks
        // below need it.
        TrainInfo trainInfo = progressKeeper.getCurrentTrainInfo();
        // Unlike stopSession, cancel always discards stored progress, whatever the state.
        clearSession();

        // An idle instance only has its stored progress cleared; nothing is posted.
        if (state == TrainingState.idle) {
            SdkLogger.debug("VoiceTrainImpl", "cancelSession()| session in idle,not need do other action");
            return;
        }

        if (null == trainInfo) {
            SdkLogger.debug("VoiceTrainImpl", "cancelSession()| no current train info");
            CallbackPoster.postReset(listener);
            release();
            return;
        }

        if (recorder.isRecording() && ModelState.not_trained == trainInfo.getState()) {
            recorder.resetRecord();
        }

        // A sample without a resource id ends the cancel at once. Otherwise the server check runs,
        // and CancelCallback posts the reset or a "502" error and then releases.
        if (StringUtils.isEmpty(trainInfo.getResourceId())) {
            CallbackPoster.postReset(listener);
            release();
            return;
        }

        HelperFactory.createCheckHelper().query(new CancelCallback(this));
    }

    /**
     * reset current session info
     */
    void clearSession() {
        // Package-private so the callbacks can drop stored progress when a session fails or
        // completes.
        if (null == progressKeeper) {
            SdkLogger.debug("VoiceTrainImpl", "clearSession()| progress keeper is null");
            return;
        }

        progressKeeper.reset();
    }

    /**
     * get session current progress
     *
     * @return session current progress
     */
    @Override
    public final SessionProgress getCurrentTask() {
        // Returns null when there is no keeper or no current sample.
        if (null == progressKeeper) {
            SdkLogger.debug("VoiceTrainImpl", "getSessionProgress()| progress keeper is null");
            return null;
        }

        TrainInfo trainInfo = progressKeeper.getCurrentTrainInfo();
        if (null == trainInfo) {
            SdkLogger.debug("VoiceTrainImpl", "getCurrentProgress()| current train info is null");
            return null;
        }

        return trainInfo.getSessionProgress();
    }

    /**
     * get all session progresses
     *
     * @return all session progresses
     */
    @Override
    public final List<SessionProgress> getTaskList() {
        if (null == progressKeeper) {
            SdkLogger.debug("VoiceTrainImpl", "getSessionProgresses()| progress keeper is null");
            return null;
        }

        return progressKeeper.getTrainTargets();
    }

    /**
     * get whether session is working(state is neither idle nor finish)
     *
     * @return whether session is working(state is neither idle nor finish)
     */
    @Override
    public final boolean isRunning() {
        if (null == progressKeeper) {
            SdkLogger.debug("VoiceTrainImpl", "isTraining()| progress keeper is null");
            return false;
        }

        // Reads the stored state instead of the field, so a session left in progress under this
        // passport name counts as running even before start().
        if (progressKeeper.isSessionState(TrainingState.idle) || progressKeeper.isSessionState(TrainingState.finish)) {
            return false;
        }

        return true;
    }

    /**
     * query train state of the given session progress
     *
     */
    @Override
    public final ModelState getStatus(SessionProgress sessionProgress) {
        // An unknown sample and a missing keeper both report not_trained.
        if (null == progressKeeper) {
            SdkLogger.debug("VoiceTrainImpl", "queryTrainState()| progress keeper is null");
            return ModelState.not_trained;
        }

        TrainInfo trainInfo = progressKeeper.findTrainInfo(sessionProgress);
        if (null == trainInfo) {
            SdkLogger.debug("VoiceTrainImpl", "queryTrainState()| train info is null");
            return ModelState.not_trained;
        }

        return trainInfo.getState();
    }

    /**
     * Ends the terminal paths of this class and its callbacks; it leaves stored progress
     * untouched, so clearSession() is a separate step where progress must go.
     */
    void release() {
        SdkLogger.debug("VoiceTrainImpl", "release()");
        state = TrainingState.idle;
        listener = null;
    }

    /**
     * change state and update progress keeper state
     *
     * @param iNewState new state
     * @return whether the action is allowed
     */
    boolean setTrainingState(TrainingState iNewState) {
        // check the state switch
        switch (state) {
            // Allowed moves: idle to any state, creating_session to training, authorizing to
            // getting_sample, getting_sample to creating_session, training to submiting_session,
            // submiting_session to finish; finish accepts none. A refused move returns false and
            // changes nothing, and callers that ignore the result carry on with the old state.
            case creating_session:
                switch (iNewState) {
                    case training:
                        break;
                    default:
                        return false;
                }
                break;

            case authorizing:
                switch (iNewState) {
                    case getting_sample:
                        break;
                    default:
                        return false;
                }
                break;

            case getting_sample:
                switch (iNewState) {
                    case creating_session:
                        break;
                    default:
                        return false;
                }
                break;

            case training:
                switch (iNewState) {
                    case submiting_session:
                        break;
                    default:
                        return false;
                }
                break;

            case submiting_session:
                switch (iNewState) {
                    case finish:
                        break;
                    default:
                        return false;
                }
                break;

            case finish:
                return false;

            // Idle, and any state not listed above, accepts every target.
            default:
                break;
        }

        // update state
        state = iNewState;

        if (null != progressKeeper) {
            // Each accepted move is also stored, which is what start() later reads to resume.
            progressKeeper.setSessionState(state);
        }

        return true;
    }
}
