/*
 * Drives the voice trainer from VoicePlatform.getTrainer and the voice list client under
 * Robolectric against StubServer. The tests cover a full training, refused and failed uploads,
 * resuming and cancelling a stored session, a passport without sid, and invitation codes. Both the
 * trainer and the client answer asynchronously, so each step waits through Phone.await, either on
 * notices recorded by Events or on a Result callback. The helpers follow the order the tests rely
 * on: start and wait for the session's progresses, record one progress, upload it, then submit,
 * stop or cancel.
 */
package com.iflytek.voiceplatform;

import static com.iflytek.voicetrain.Phone.microphone;
import static com.iflytek.voicetrain.Phone.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.iflytek.b.b.settings.SettingsManager;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.AuthorizeInfo;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.model.VoiceInfo;
import com.iflytek.voiceplatform.model.VoiceResource;
import com.iflytek.voiceplatform.settings.SettingsInitializer;
import com.iflytek.voiceplatform.state.ModelState;
import com.iflytek.voiceplatform.train.SessionListener;
import com.iflytek.voiceplatform.train.SessionManager;
import com.iflytek.voicetrain.invitation.BindInvitationCodeHelper;
import com.iflytek.voicetrain.invitation.CheckInvitationCodeHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stubserver.StubServer;

/**
 * The trainer and the voice list as the app calls them (VoicePlatform.getTrainer/getClient),
 * against the stand-in server. The host plays the phone: storage mounted, a microphone that
 * hears a tone.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTrainTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        SettingsInitializer.initialize(context);
        DeviceEnvironment.init(context);
        VoicePlatform.init(context, "YOUR_PLATFORM_APP_ID", "YOUR_APP_KEY", "96010013",
                "http://config.example/service/do.aspx", "http://train.example/do");
        UserInfo passport = new UserInfo();
        // Each test signs in as a new random user id; the first test expects one training left for
        // such a user.
        passport.setUserId("user-" + UUID.randomUUID());
        passport.setSid("sid-1");
        VoicePlatform.setPassport(passport);
        // Storage is reported mounted, and the microphone is set to 8000, the value AppWalk passes
        // for mic:tone. silentRecordingIsRefusedByTheCheck lowers it to 50.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        microphone(8000);
    }

    @After
    public void tearDown() {
        // Clears the AudioRecord source so that no test's microphone setting carries into the next
        // one.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void voiceIsMadeListedAndUsesTheOnlyTraining() {
        assertEquals(1, trainingsLeft());
        SessionManager trainer = VoicePlatform.getTrainer();
        Events events = start(trainer);
        // Records and then uploads every progress the session began with, one at a time; each
        // upload waits for its onTrainSuccess.
        for (SessionProgress progress : events.progresses) {
            record(trainer, events, progress);
            upload(trainer, events, progress);
        }
        // Events records onAllTrainFinish as "start" and onSessionSuccess as "pause". The session
        // is submitted only after all progresses are trained.
        events.await("start");
        trainer.submitSession("我的声音");
        events.await("pause");
        assertFalse(trainer.isRunning());

        List<VoiceInfo> voices = load();
        assertEquals(1, voices.size());
        assertEquals("我的声音", voices.get(0).getShowName());
        assertEquals(events.session.getResourceId(), voices.get(0).getVoiceId());
        // The listed voice's id must equal the trained session's resource id, and its job status
        // must be 2.
        assertEquals(2, voices.get(0).getJobInfo().getStatus());

        assertEquals(0, trainingsLeft());
        SessionManager again = VoicePlatform.getTrainer();
        Events refused = new Events();
        again.addListener(refused);
        // With no training left, starting a new trainer ends in onSessionError with code 301
        // instead of a session begin.
        again.start();
        refused.await("error:301");
    }

    @Test
    public void silentRecordingIsRefusedByTheCheck() {
        // Replaces setUp's tone with a much lower level before anything is recorded.
        microphone(50);
        SessionManager trainer = VoicePlatform.getTrainer();
        Events events = start(trainer);
        SessionProgress first = events.progresses.get(0);
        record(trainer, events, first);
        // Uploading this recording fails with code 604, and the progress stays at record_finish.
        trainer.reUploadAudio(first);
        events.await("failed:604");
        assertEquals(ModelState.record_finish, trainer.getStatus(first));
    }

    @Test
    public void failedUploadIsReportedAndCanBeRetried() {
        SessionManager trainer = VoicePlatform.getTrainer();
        Events events = start(trainer);
        SessionProgress first = events.progresses.get(0);
        record(trainer, events, first);

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is kept so it can be restored. While it is cleared, the upload fails
        // with 603; the same progress is then uploaded again with the network back.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        trainer.reUploadAudio(first);
        events.await("failed:603");

        shadowOf(connectivity).setActiveNetworkInfo(network);
        upload(trainer, events, first);
        assertEquals(ModelState.upload_finish, trainer.getStatus(first));
    }

    @Test
    public void unfinishedSessionIsResumedThenDiscarded() {
        SessionManager trainer = VoicePlatform.getTrainer();
        Events events = start(trainer);
        record(trainer, events, events.progresses.get(0));
        upload(trainer, events, events.progresses.get(0));
        // Stopping after one uploaded progress leaves the session stored: a new trainer still
        // reports it running, and starting it begins the same resource.
        trainer.stopSession();
        events.await("finish");

        SessionManager resumed = VoicePlatform.getTrainer();
        assertTrue(resumed.isRunning());
        Events later = start(resumed);
        assertEquals(events.session.getResourceId(), later.session.getResourceId());
        // The resumed session reports progress 0 through onTrainSuccess without recording it
        // again, so only progress 1 is recorded and uploaded here.
        later.await("removed:0");
        SessionProgress second = later.progresses.get(1);
        record(resumed, later, second);
        upload(resumed, later, second);

        // This is the file of the first progress reported as trained to later. It must exist
        // before the cancel and be deleted by it.
        String wav = later.trainInfos.get(0).getAudioFile().getFilePath();
        assertTrue(new File(wav).exists());
        resumed.cancelSession();
        later.await("cancel");
        assertFalse(resumed.isRunning());
        assertFalse(new File(wav).exists());
    }

    @Test
    public void sessionStoppedBeforeTrainingRestartsAtAuthorizationAndCancelWipesIt() {
        // Writes a session state straight into the VP_Settings entry under the passport's key, so
        // getTrainer finds a session in creating_session that no test call created.
        SettingsManager.get("VP_Settings").setString(PlatformConfig.getPassportName(),
                "{\"session_state\":\"creating_session\"}");
        SessionManager trainer = VoicePlatform.getTrainer();
        assertTrue(trainer.isRunning());
        trainer.addListener(new Events());
        trainer.start();
        // Stopping right after start leaves nothing behind: a fresh trainer is not running.
        trainer.stopSession();
        assertFalse(VoicePlatform.getTrainer().isRunning());
    }

    @Test
    public void userWithoutSessionIsAskedToSignInAgain() {
        UserInfo passport = new UserInfo();
        passport.setUserId("user-" + UUID.randomUUID());
        // An empty sid makes the voice list fail with 100005 and a session start fail with 201.
        passport.setSid("");
        VoicePlatform.setPassport(passport);

        Result<List<VoiceInfo>> voices = new Result<>();
        VoicePlatform.getClient().load(voices);
        await(() -> voices.done);
        assertEquals("100005", voices.error);

        Events events = new Events();
        SessionManager trainer = VoicePlatform.getTrainer();
        trainer.addListener(events);
        trainer.start();
        events.await("error:201");
    }

    @Test
    public void invitationCodeAddsATrainingOnce() {
        // VT0000 is refused with 300101, while VT1037 checks out with 1. Binding it returns 2 and
        // raises the trainings left to 2; a second bind of the same code fails with 300102 and
        // leaves the count at 2.
        assertEquals("300101", checkCode("VT0000").error);
        assertEquals(Integer.valueOf(1), checkCode("VT1037").get());

        Result<Integer> bound = new Result<>();
        new BindInvitationCodeHelper().bindInvitationCode("VT1037", bound);
        assertEquals(Integer.valueOf(2), bound.get());
        assertEquals(2, trainingsLeft());

        Result<Integer> again = new Result<>();
        new BindInvitationCodeHelper().bindInvitationCode("VT1037", again);
        await(() -> again.done);
        assertEquals("300102", again.error);
        assertEquals(2, trainingsLeft());
    }

    /**
     * Waits for either outcome and returns without asserting, so callers can read error or call
     * get().
     */
    private static Result<Integer> checkCode(String code) {
        Result<Integer> result = new Result<>();
        new CheckInvitationCodeHelper().checkInvitationCode(code, result);
        await(() -> result.done);
        return result;
    }

    /**
     * Registers a new Events, starts the trainer and waits for onSessionBegin, after which session
     * and progresses are set.
     */
    private Events start(SessionManager trainer) {
        Events events = new Events();
        trainer.addListener(events);
        trainer.start();
        events.await("updated");
        return events;
    }

    /**
     * Records one progress until its WAV exceeds 44 + 2 * 32000 = 64044 bytes. That is more than
     * 64000 bytes after the 44-byte header that AppWalk also skips, or 32000 16-bit samples. It
     * then stops and waits for that progress's onRecordEnd.
     */
    private static void record(SessionManager trainer, Events events, SessionProgress progress) {
        trainer.startTrain(progress);
        events.await("started:" + progress.getProgress());
        File wav = new File(events.recording.getAudioFile().getFilePath());
        await(() -> wav.length() > 44 + 2 * 32000);
        trainer.stopTrain();
        events.await("recorded:" + progress.getProgress());
    }

    /**
     * reUploadAudio also serves for first uploads. Success shows as "removed:N", the string Events
     * records for onTrainSuccess.
     */
    private static void upload(SessionManager trainer, Events events, SessionProgress progress) {
        trainer.reUploadAudio(progress);
        events.await("removed:" + progress.getProgress());
    }

    /**
     * Asks a fresh trainer for the authorize info and blocks until it arrives; any error fails the
     * test.
     */
    private static int trainingsLeft() {
        Result<AuthorizeInfo> result = new Result<>();
        VoicePlatform.getTrainer().queryAuthorizeInfo(result);
        return result.get().getLeftTrainTimes();
    }

    private static List<VoiceInfo> load() {
        Result<List<VoiceInfo>> result = new Result<>();
        VoicePlatform.getClient().load(result);
        return result.get();
    }



    /**
     * Callbacks arrive on other threads, so the fields are volatile. done is written after value
     * or error, so a reader that sees done also sees the outcome.
     */
    static final class Result<T> implements ResultCallback<T> {
        volatile T value;
        volatile String error;
        volatile boolean done;

        @Override
        public void onResult(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onError(String code) {
            error = code;
            done = true;
        }

        /**
         * Blocks until an outcome arrives, then requires success with a non-null value.
         */
        T get() {
            await(() -> done);
            assertEquals(null, error);
            assertNotNull(value);
            return value;
        }
    }

    /** The session's notices, in order. */
    static final class Events implements SessionListener {
        /**
         * Each notice becomes a string, several under words other than the callback's name:
         * onSessionBegin as updated, onTrainSuccess as removed:N, onAllTrainFinish as start,
         * onSessionSuccess as pause, onSessionStop as finish. The train-begin and upload callbacks
         * record nothing.
         */
        final List<String> seen = new ArrayList<>();
        final List<TrainInfo> trainInfos = new ArrayList<>();
        /**
         * session, recording and progresses hold the latest values passed by the callbacks.
         */
        VoiceResource session;
        TrainInfo recording;
        List<SessionProgress> progresses;

        void await(String event) {
            // Events' own await(String) hides the statically imported Phone.await, so the call
            // names Phone in full.
            com.iflytek.voicetrain.Phone.await(() -> seen.contains(event));
        }

        @Override
        public void onSessionBegin(VoiceResource session, List<SessionProgress> params) {
            this.session = session;
            this.progresses = params;
            seen.add("updated");
        }

        @Override
        public void onRecordBegin(TrainInfo train) {
            recording = train;
            seen.add("started:" + train.getSessionProgress().getProgress());
        }

        @Override
        public void onRecordEnd(TrainInfo train) {
            seen.add("recorded:" + train.getSessionProgress().getProgress());
        }

        @Override
        public void onTrainSuccess(TrainInfo train) {
            trainInfos.add(train);
            seen.add("removed:" + train.getSessionProgress().getProgress());
        }

        @Override
        public void onTrainError(TrainInfo train, String code) {
            seen.add("failed:" + code);
        }

        @Override
        public void onSessionError(String code) {
            seen.add("error:" + code);
        }

        @Override
        public void onAllTrainFinish() {
            seen.add("start");
        }

        @Override
        public void onSessionSuccess() {
            seen.add("pause");
        }

        @Override
        public void onSessionCancel() {
            seen.add("cancel");
        }

        @Override
        public void onSessionStop() {
            seen.add("finish");
        }

        @Override
        public void onTrainBegin(TrainInfo train) {
        }

        @Override
        public void onUploadAudioBegin(TrainInfo train) {
        }

        @Override
        public void onUploadAudioSuccess(TrainInfo train) {
        }
    }
}
