/*
 * Tests the audition tab hosted in a plain FragmentActivity and driven through refreshUserState,
 * with StubServer behind it. The tests cover the sign-in, loading, content, empty and retry parts,
 * the voice cards, playback and the expired-session notice. Synthesized audio written to
 * Robolectric's AudioTrack is collected in the pcm buffer so that tests can check for sound,
 * compare lengths and see when speaking stops. userWithVoice trains one voice through the voice
 * platform the first time it is needed, and later tests reuse that user. Asynchronous work is
 * awaited through Phone.await.
 */
package com.iflytek.voicetrain.ui.main.audition;

import static com.iflytek.voicetrain.Phone.microphone;
import static com.iflytek.voicetrain.Phone.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.iflytek.voiceplatform.VoicePlatform;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.model.VoiceInfo;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.model.VoiceResource;
import com.iflytek.voiceplatform.train.SessionListener;
import com.iflytek.voiceplatform.train.SessionManager;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.session.UserSessions;
import com.iflytek.voicetrain.ui.common.ResultEvent;
import com.iflytek.voicetrain.ui.common.StatusEvent;
import com.iflytek.voicetrain.ui.login.phone.PhoneLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/**
 * The audition tab in a plain activity, shown as Home's page switch shows it (refreshUserState),
 * against the stand-in server; the speech SDK plays into Robolectric's AudioTrack.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditionFragmentTest {
    /** A user with one voice, made once through the voice platform (server state lasts). */
    private static String voiceUser;

    /**
     * Set by show and destroyed in tearDown; a test that destroys the host itself sets it to null
     * so it is not destroyed twice.
     */
    private ActivityController<FragmentActivity> host;
    private AuditionFragment fragment;
    /**
     * Filled from the audio thread and read from the test thread, so every access locks on the
     * buffer itself.
     */
    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    /**
     * Appends every buffer an AudioTrack writes, so pcm holds all audio played since the last
     * reset.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener output = (track, data, format) -> {
        synchronized (pcm) {
            pcm.write(data, 0, data.length);
        }
    };

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // The listener is static Robolectric state, so it is removed in tearDown; otherwise later
        // tests would still write into this instance's buffer.
        ShadowAudioTrack.addAudioDataListener(output);
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(output);
        if (host != null) {
            host.destroy();
        }
    }

    @Test
    public void signedOutShowsTheLoginAreaThatOpensTheLoginScreen() {
        UserSessions.get().logout();
        show();
        assertVisible(R.id.layout_login);

        view(R.id.layout_login).performClick();
        assertEquals(PhoneLoginActivity.class.getName(),
                shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void voiceIsShownAsACardWithPageDots() {
        signIn(userWithVoice());
        show();
        // Right after show, only the loading view is visible; content appears once the voice list
        // arrives.
        assertVisible(R.id.loadingView);
        await(() -> view(R.id.layout_content).getVisibility() == View.VISIBLE);

        assertEquals(1, fragment.viewPager.getAdapter().getCount());
        VoiceCardView card = fragment.voiceCards.get(0);
        assertEquals("我的声音", text(card, R.id.item_voice_card_textview_name));
        assertEquals("音", text(card, R.id.item_voice_card_textview_avatar));
        // The date is checked only for its yyyy-MM-dd HH:mm shape, since the voice's real time is
        // not known here.
        assertTrue(text(card, R.id.item_voice_card_textview_date_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.item_voice_card_linearlayout_success_status).getVisibility());
        assertEquals(1, fragment.indicator.getChildCount());

        // after a listing of two voices, the next one, with one, takes the pages' place
        fragment.presenter.viewListener.showVoiceList(Arrays.asList(card.getVoice(), card.getVoice()));
        fragment.refreshUserState();
        await(() -> fragment.voiceCards.size() == 1);
        assertEquals(1, fragment.viewPager.getChildCount());
    }

    @Test
    public void voicesNotDoneShowTheirStateInPlaceOfThePlayButton() {
        // Status 1 shows the in-progress message and status 4 the failure message, each in place
        // of the play controls.
        assertEquals("正在制作中\n制作结果请留意手机系统消息提示\n", stateOf(1));
        assertEquals("音库制作失败", stateOf(4));
    }

    /**
     * Builds a card from a hand-made voice with the given job status, with no server involved, and
     * asserts that the success part is hidden.
     */
    private static String stateOf(int status) {
        VoiceResource job = new VoiceResource();
        job.setStatus(status);
        VoiceInfo voice = new VoiceInfo();
        voice.setShowName("我的声音");
        voice.setJobInfo(job);
        VoiceCardView card = new VoiceCardView(RuntimeEnvironment.getApplication());
        card.setVoice(voice);
        assertEquals(View.GONE, card.findViewById(R.id.item_voice_card_linearlayout_success_status).getVisibility());
        return text(card, R.id.item_voice_card_textview_status_message);
    }

    @Test
    public void playSpeaksTheSavedTextInTheVoiceUntilItEnds() {
        signIn(userWithVoice());
        ArticleCache.saveCachedArticle("你好");
        // Playback is started from the first card once the content is visible.
        VoiceCardView card = shownCard();

        View play = card.findViewById(R.id.item_voice_card_imageview_play_button);
        play.performClick();
        assertTrue(play.isSelected());
        assertEquals("点击停止", text(card, R.id.item_voice_card_textview_play_text));
        // The end of playback is seen through the toast, and the play button resets when it
        // appears.
        await(() -> "合成播报结束".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(play.isSelected());
        assertEquals("点击试听", text(card, R.id.item_voice_card_textview_play_text));
        // Holds the bytes played for the two-character text; they are not reset before the next
        // play.
        byte[] two = pcm();
        assertTrue(isSound(two));

        ArticleCache.saveCachedArticle("你好世界");
        // The old end toast is cleared so the await below waits for the second playback's own end.
        ShadowToast.reset();
        play.performClick();
        await(() -> "合成播报结束".equals(ShadowToast.getTextOfLatestToast()));
        // The second text has four characters against two, so its audio is expected to be twice as
        // long; the buffer still holds the first play, so new bytes are total minus two.length,
        // for example 3000 total with two.length 1000 gives 2000 = 2 × 1000.
        assertEquals(2 * two.length, pcm().length - two.length);
    }

    @Test
    public void secondTapLeavingTheTabAndClosingItStopSpeaking() throws InterruptedException {
        signIn(userWithVoice());
        ArticleCache.saveCachedArticle("这是一段很长的试听文本用来在播放中途停止合成");
        VoiceCardView card = shownCard();
        View play = card.findViewById(R.id.item_voice_card_imageview_play_button);

        play.performClick();
        // Waits until sound has begun, so the stop happens in the middle of speaking.
        await(() -> pcm().length > 0);
        play.performClick();
        assertFalse(play.isSelected());
        assertStopsEarly();

        play.performClick();
        await(() -> pcm().length > 0);
        // A ResultEvent posted on the HOME bus with code 000000 and result code 0 stands for
        // leaving the tab here, and it must stop playback.
        ResultEvent leave = new ResultEvent("000000", "");
        leave.setResultCode(0);
        EventBuses.getBus(BusThread.HOME).post(leave);
        assertFalse(play.isSelected());
        assertStopsEarly();

        play.performClick();
        await(() -> pcm().length > 0);
        // Destroying the host closes the tab; host is cleared so tearDown does not destroy it
        // again.
        host.pause().stop().destroy();
        host = null;
        assertStopsEarly();
    }

    @Test
    public void noVoicesShowsTheEmptyViewWhoseButtonAsksForTheTrainingTab() {
        // A random new user has no voices on the server, so the empty view appears.
        signIn("user-" + UUID.randomUUID());
        show();
        await(() -> view(R.id.layout_empty).getVisibility() == View.VISIBLE);

        Home home = new Home();
        EventBuses.register(home, BusThread.HOME);
        view(R.id.tv_record).performClick();
        EventBuses.unregister(home, BusThread.HOME);
        // The empty view's button posts one StatusEvent on the HOME bus with status 0, the index
        // of the page it asks for.
        assertEquals("[0]", home.pages.toString());
    }

    @Test
    public void failedLoadShowsRetryThatLoadsAgain() {
        signIn(userWithVoice());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the voice list load fails; the saved network info is restored
        // before retrying.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        show();
        await(() -> view(R.id.layout_retry).getVisibility() == View.VISIBLE);
        assertEquals("获取音库失败，点击重试", ((TextView) view(R.id.common_tips_tv)).getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        view(R.id.layout_retry).performClick();
        assertVisible(R.id.loadingView);
        await(() -> view(R.id.layout_content).getVisibility() == View.VISIBLE);
    }

    @Test
    public void expiredSessionSignsOutWithANotice() {
        UserSessions.get().logout();
        // An empty sid makes the session count as expired, so loading ends in a sign-out and a
        // notice dialog.
        UserSessions.get().login("user-" + UUID.randomUUID(), "13800000000", "", "", "");
        show();
        await(() -> ShadowDialog.getLatestDialog() != null);

        assertTrue(UserSessions.get().isAnonymous());
        assertVisible(R.id.layout_login);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录已过期，请重新登录",
                ((TextView) dialog.findViewById(R.id.message_dialog_message)).getText().toString());
        dialog.findViewById(R.id.message_dialog_cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Hosts the tab and shows it as Home does when its page is selected. */
    private void show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = new AuditionFragment();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // A plain activity has no page switch to call this, so it is called directly after the
        // fragment is attached.
        fragment.refreshUserState();
    }

    private VoiceCardView shownCard() {
        show();
        await(() -> view(R.id.layout_content).getVisibility() == View.VISIBLE);
        return fragment.voiceCards.get(0);
    }

    /** Whatever the app held, the given user is signed in, as the login screen does it. */
    private static void signIn(String userId) {
        UserSessions.get().logout();
        UserSessions.get().login(userId, "13800000000", "", "", "sid-" + userId);
    }

    /** No end comes, within the time the whole text would take. */
    private void assertStopsEarly() throws InterruptedException {
        // Real time is needed because synthesis runs off the main thread; 1500 ms is the time the
        // whole text would take.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("合成播报结束".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (pcm) {
            // Clears the buffer so the next play's await sees only its own sound.
            pcm.reset();
        }
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private void assertVisible(int id) {
        // Exactly the given part must be visible and the other four gone.
        int[] parts = {R.id.layout_content, R.id.layout_login, R.id.layout_retry, R.id.layout_empty, R.id.loadingView};
        for (int part : parts) {
            assertEquals(part == id ? View.VISIBLE : View.GONE, view(part).getVisibility());
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private byte[] pcm() {
        synchronized (pcm) {
            return pcm.toByteArray();
        }
    }

    private static boolean isSound(byte[] pcm) {
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            // Reads each 16-bit little-endian sample, low byte masked and high byte shifted; bytes
            // 0xE8, 0x03 give 1000, which is not above the threshold, so only louder samples count
            // as sound.
            if (Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))) > 1000) {
                return true;
            }
        }
        return false;
    }


    /**
     * The user who has a voice named 我的声音, made the first time through the trainer: each
     * sentence recorded from a microphone that hears a tone, uploaded and checked, then named.
     */
    private static String userWithVoice() {
        // Static, so the voice is trained once per JVM and reused by all later tests.
        if (voiceUser == null) {
            String userId = "user-" + UUID.randomUUID();
            signIn(userId);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            microphone(8000);
            SessionManager trainer = VoicePlatform.getTrainer();
            Trainer events = new Trainer();
            trainer.addListener(events);
            trainer.start();
            // The progress list arrives in onSessionBegin on another thread; each entry is one
            // sentence to record.
            await(() -> events.progresses != null);
            for (SessionProgress progress : events.progresses) {
                String n = ":" + progress.getProgress();
                trainer.startTrain(progress);
                await(() -> events.seen.contains("started" + n));
                // Waits until the recorded file exceeds 44 + 2 × 32000 = 64044 bytes before
                // stopping.
                await(() -> new File(events.recording.getAudioFile().getFilePath()).length() > 44 + 2 * 32000);
                trainer.stopTrain();
                await(() -> events.seen.contains("recorded" + n));
                // After re-upload, the sentence counts as done once onTrainSuccess adds the
                // removed entry.
                trainer.reUploadAudio(progress);
                await(() -> events.seen.contains("removed" + n));
            }
            // The start entry is added by onAllTrainFinish and the pause entry by
            // onSessionSuccess, so naming happens only after every sentence is done.
            await(() -> events.seen.contains("start"));
            trainer.submitSession("我的声音");
            await(() -> events.seen.contains("pause"));
            // Clears the audio record source set up for training, so later recordings do not hear
            // it.
            ShadowAudioRecord.clearSource();
            voiceUser = userId;
        }
        return voiceUser;
    }

    /** Receives page switches as Home does. */
    public static final class Home {
        final List<Integer> pages = new ArrayList<>();

        /**
         * Records the status of each StatusEvent the empty view posts while registered on the HOME
         * bus.
         */
        public void onEventMainThread(StatusEvent event) {
            pages.add(event.getStatus());
        }
    }

    /**
     * Turns trainer callbacks into entries in seen, tagged with the sentence's progress, for the
     * awaits in userWithVoice.
     */
    private static final class Trainer implements SessionListener {
        /**
         * Written from callback threads while the test thread polls it, hence a copy-on-write
         * list.
         */
        final List<String> seen = new CopyOnWriteArrayList<>();
        /**
         * Volatile so the polling test thread sees values set on callback threads.
         */
        volatile List<SessionProgress> progresses;
        volatile TrainInfo recording;

        @Override public void onSessionBegin(VoiceResource session, List<SessionProgress> params) { progresses = params; }
        @Override public void onRecordBegin(TrainInfo train) { recording = train; seen.add("started" + at(train)); }
        @Override public void onRecordEnd(TrainInfo train) { seen.add("recorded" + at(train)); }
        @Override public void onTrainSuccess(TrainInfo train) { seen.add("removed" + at(train)); }
        @Override public void onTrainError(TrainInfo train, String code) { seen.add("failed " + code); }
        @Override public void onSessionError(String code) { seen.add("error " + code); }
        @Override public void onAllTrainFinish() { seen.add("start"); }
        @Override public void onSessionSuccess() { seen.add("pause"); }
        private static String at(TrainInfo train) { return ":" + train.getSessionProgress().getProgress(); }
        @Override public void onSessionCancel() { }
        @Override public void onSessionStop() { }
        @Override public void onTrainBegin(TrainInfo train) { }
        @Override public void onUploadAudioBegin(TrainInfo train) { }
        @Override public void onUploadAudioSuccess(TrainInfo train) { }
    }
}
