/*
 * Robolectric tests drive the training tab (a VoiceTrainFragment inside a bare FragmentActivity),
 * VoiceTrainActivity and AddInvitationCodeActivity from end to end against StubServer. setUp
 * clears the VoiceTrainManager singleton through reflection and signs in a new random user, so
 * each test starts as a fresh app. Screens finish their work asynchronously, so every step waits
 * with Phone.await on a text, a dialog message or a started Intent. Robolectric only queues
 * started activities, so helpers take the next queued Intent from the shadow application and build
 * that activity by hand. The shared helpers startSession, record, finishRecording, dialogButton
 * and leave chain these waits into user flows.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import static com.iflytek.voicetrain.Phone.microphone;
import static com.iflytek.voicetrain.Phone.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.common.lib.util.file.FileUtils;
import com.iflytek.voiceplatform.state.ModelState;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.session.UserSessions;
import com.iflytek.voicetrain.ui.common.RequestPermissionActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import stubserver.StubServer;

/**
 * The training tab, the recording screen and the invitation-code screen against the stand-in
 * server. The tab is hosted by a plain FragmentActivity. The host plays the phone: storage
 * mounted, the microphone granted and hearing a tone.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTrainScreensTest {
    private Application app;
    /**
     * Lifecycle controller of the host; tearDown pauses, stops and destroys it.
     */
    private ActivityController<FragmentActivity> host;
    private VoiceTrainFragment tab;

    @Before
    public void setUp() throws Exception {
        // Started first, because showing the tab in setUp already asks for the trainings left.
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // FileUtils.getStorageDir, which finishRecording searches for audio files, gives the
        // external files folder only in this mounted state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        microphone(8000);
        // The trainer is an app-wide singleton; each test is a fresh app start with its own user.
        Field instance = VoiceTrainManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Logging out first drops any session the previous test left behind, and the random uid
        // keeps users from different tests apart.
        UserSessions.get().logout();
        String uid = "trainer-" + UUID.randomUUID();
        UserSessions.get().login(uid, "13900000000", "nick", "", "sid-" + uid);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        tab = new VoiceTrainFragment();
        // commitNow attaches the fragment synchronously, so tab.getView() is not null when a test
        // starts.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    @After
    public void tearDown() {
        host.pause().stop().destroy();
        // Clears the AudioRecord source installed for this test, and the next setUp installs its
        // own.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void signedInTabShowsTrainingsLeftAndSignedOutStartOpensLogin() {
        // The new user starts with one training; after logout the count shows 0 and the start view
        // opens phone login instead of a session.
        awaitText(tab.getView(), R.id.tv_invitation_count, "剩余制作次数：1");
        assertEquals(View.GONE, tab.getView().findViewById(R.id.tv_invite).getVisibility());

        UserSessions.get().logout();
        awaitText(tab.getView(), R.id.tv_invitation_count, "剩余制作次数：0");
        click(tab.getView(), R.id.view_upload_layout);
        // The activity is only queued as an Intent on the shadow application and is never created.
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void trainingsLeftAnsweredAfterTheTabIsClosedAreStillSaved() {
        // The count asked for when the tab was shown is answered only after the tab is gone.
        host.get().getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        // Setting the saved count to 0 after removal means a later 1 can only come from the reply
        // that arrives after the tab is gone.
        InvitationCodeSettings.saveInvitationCodeCount(0);
        await(() -> InvitationCodeSettings.getInvitationCodeCount() == 1);
    }

    @Test
    public void voiceIsMadeFromTheTabToTheCompletionDialogThenNoTrainingIsLeft() {
        awaitText(tab.getView(), R.id.tv_invitation_count, "剩余制作次数：1");
        VoiceTrainActivity screen = startSession();
        // For each of the three sentences, play_btn hands the recording on, and the next pass
        // waits until the counter shows the following number.
        for (int i = 1; i <= 3; i++) {
            awaitText(screen.getWindow().getDecorView(), R.id.cur_record_sentence, String.valueOf(i));
            assertEquals("/ 共3段", text(screen, R.id.sum_record_sentence));
            assertFalse(text(screen, R.id.record_sentence).isEmpty());
            record(screen);
            click(screen, R.id.play_btn);
        }
        await(() -> screen.findViewById(R.id.upload_form).getVisibility() == View.VISIBLE);
        assertEquals("上传声音", text(screen, R.id.actionbar_center));
        EditText name = (EditText) screen.findViewById(R.id.name_text);
        // A name made only of spaces keeps text_btn disabled, and a real name enables it.
        name.setText("  ");
        assertFalse(screen.findViewById(R.id.text_btn).isEnabled());
        name.setText("我的声音");
        assertTrue(screen.findViewById(R.id.text_btn).isEnabled());
        click(screen, R.id.text_btn);
        // A successful upload finishes the screen, and the completion dialog then appears over the
        // host.
        await(screen::isFinishing);

        await(() -> ShadowDialog.getLatestDialog() instanceof CompleteDialog);
        Statuses home = new Statuses();
        // Registered only around the confirm click, so status holds exactly what that click posts
        // to the HOME bus, and stays -1 if it posts nothing.
        EventBuses.register(home, BusThread.HOME);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        EventBuses.unregister(home, BusThread.HOME);
        assertEquals(1, home.status);
        // The finished voice used the only training.
        awaitText(tab.getView(), R.id.tv_invitation_count, "剩余制作次数：0");

        click(tab.getView(), R.id.view_upload_layout);
        // With 0 left, going past the quiet-room dialog asks for more trainings, and confirming
        // opens AddInvitationCodeActivity.
        dialogButton("请确保环境安静", R.id.message_dialog_cancel_button);
        dialogButton("您的剩余次数为0，请获取次数", R.id.message_dialog_confirm_button);
        assertEquals(AddInvitationCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedRecordingIsRecordedAgain() {
        VoiceTrainActivity screen = startSession();
        // Recording with microphone(50) instead of 8000 makes the check refuse the take as too
        // noisy, and cancel keeps sentence 1 ready for a new take.
        microphone(50);
        record(screen);
        click(screen, R.id.play_btn);
        dialogButton("环境太嘈杂，为保证你的声音质量，请到安静的环境下录音", R.id.message_dialog_cancel_button);
        assertEquals("重新录制本段", text(screen, R.id.action_txt));
        assertEquals("1", text(screen, R.id.cur_record_sentence));

        // Restoring 8000 lets the second take pass.
        microphone(8000);
        record(screen);
        // A recorded sentence asks before it is recorded again.
        click(screen, R.id.trigger_recording_btn);
        dialogButton(app.getString(R.string.voice_train_reset_audio), R.id.message_dialog_confirm_button);
        // finishRecording rather than record, because the confirmed trigger tap has already
        // started the new take.
        finishRecording(screen);
        click(screen, R.id.play_btn);
        awaitText(screen.getWindow().getDecorView(), R.id.cur_record_sentence, "2");
    }

    @Test
    public void recordingAsksForTheMicrophoneWhenItIsNotGranted() {
        VoiceTrainActivity screen = startSession();
        // Denied only after the screen is open, so the recording tap is the first thing to meet
        // the denial.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        click(screen, R.id.trigger_recording_btn);
        assertEquals("需要开启录音权限", ShadowToast.getTextOfLatestToast());
        Intent[] asked = new Intent[1];
        // The one-element array carries the Intent out of the lambda, because a lambda cannot
        // assign a local variable.
        await(() -> (asked[0] = nextStarted()) != null);
        assertEquals(RequestPermissionActivity.class.getName(), asked[0].getComponent().getClassName());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.action_txt).getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Once the permission is granted again, the same tap records normally.
        record(screen);
    }

    @Test
    public void failedUploadIsRetried() {
        VoiceTrainActivity screen = startSession();
        record(screen);
        click(screen, R.id.play_btn);
        // The network is cut only once the check is under way, so the upload itself fails. The
        // saved NetworkInfo is restored before the retry, otherwise the retry would fail as well.
        awaitText(screen.getWindow().getDecorView(), R.id.small_loading_text, "声音检查中");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        await(() -> showing("录音上传失败，请重新上传"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        dialogButton("录音上传失败，请重新上传", R.id.message_dialog_confirm_button);
        awaitText(screen.getWindow().getDecorView(), R.id.cur_record_sentence, "2");
    }

    @Test
    public void leavingMidwayIsConfirmedThenTheSessionIsContinuedOrDiscarded() {
        VoiceTrainActivity screen = startSession();
        record(screen);
        click(screen, R.id.play_btn);
        // The first sentence is accepted before leaving, so the unfinished session is left at
        // sentence 2.
        awaitText(screen.getWindow().getDecorView(), R.id.cur_record_sentence, "2");
        leave(screen);

        click(tab.getView(), R.id.view_upload_layout);
        dialogButton("请确保环境安静", R.id.message_dialog_cancel_button);
        // Confirming resumes at sentence 2. In the second round, cancel discards the session and
        // starts again at 1.
        dialogButton("上次制作声音未完成，是否继续？", R.id.message_dialog_confirm_button);
        VoiceTrainActivity continued = awaitScreen();
        assertEquals("2", text(continued, R.id.cur_record_sentence));
        leave(continued);

        click(tab.getView(), R.id.view_upload_layout);
        dialogButton("请确保环境安静", R.id.message_dialog_cancel_button);
        dialogButton("上次制作声音未完成，是否继续？", R.id.message_dialog_cancel_button);
        assertEquals("1", text(awaitScreen(), R.id.cur_record_sentence));
    }

    @Test
    public void invitationCodeIsBoundAndTheTabShowsTheNewCount() {
        awaitText(tab.getView(), R.id.tv_invitation_count, "剩余制作次数：1");
        // Built directly rather than from the tab, and it shows the same count the tab shows.
        AddInvitationCodeActivity screen = Robolectric.buildActivity(AddInvitationCodeActivity.class).setup().get();
        assertEquals("剩余制作次数：1", text(screen, R.id.invitation_count));
        // An empty code keeps submit disabled.
        assertFalse(screen.findViewById(R.id.submit_btn).isEnabled());

        EditText code = (EditText) screen.findViewById(R.id.invitation_code_input);
        // StubServer rejects this code with the toast 绑定失败 and the screen stays open. The code
        // below is accepted, the screen finishes and the tab goes from 1 to 2.
        code.setText("VT0000");
        assertTrue(screen.findViewById(R.id.submit_btn).isEnabled());
        click(screen, R.id.submit_btn);
        await(() -> "绑定失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        code.setText("VT1703");
        click(screen, R.id.submit_btn);
        await(screen::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        awaitText(tab.getView(), R.id.tv_invitation_count, "剩余制作次数：2");
    }

    /** Start view → quiet-room dialog → the session from the server → the recording screen. */
    private VoiceTrainActivity startSession() {
        awaitText(tab.getView(), R.id.tv_invitation_count, "剩余制作次数：1");
        click(tab.getView(), R.id.view_upload_layout);
        // The cancel button of the quiet-room dialog is the one that goes on to the session.
        dialogButton("请确保环境安静", R.id.message_dialog_cancel_button);
        VoiceTrainActivity screen = awaitScreen();
        assertEquals("1", text(screen, R.id.cur_record_sentence));
        return screen;
    }

    private VoiceTrainActivity awaitScreen() {
        Intent[] started = new Intent[1];
        // Each poll takes one Intent off the queue, so any activity started earlier than the
        // expected one fails the assertion below.
        await(() -> (started[0] = nextStarted()) != null);
        assertEquals(VoiceTrainActivity.class.getName(), started[0].getComponent().getClassName());
        // Built from the queued Intent, so the screen receives the session the tab put into it.
        return Robolectric.buildActivity(VoiceTrainActivity.class, started[0]).setup().get();
    }

    private void leave(VoiceTrainActivity screen) {
        // onKeyUp is called directly with BACK. The quit dialog appears, and confirming it
        // finishes the screen.
        screen.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialogButton(app.getString(R.string.voice_train_quit_text), R.id.message_dialog_confirm_button);
        assertTrue(screen.isFinishing());
    }

    private void record(VoiceTrainActivity screen) {
        click(screen, R.id.trigger_recording_btn);
        finishRecording(screen);
    }

    /** Records about two seconds, taps stop and waits for the file to be closed. */
    private void finishRecording(VoiceTrainActivity screen) {
        // Recording is under way when status_txt shows and play_btn is hidden.
        await(() -> screen.findViewById(R.id.status_txt).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.play_btn).getVisibility() == View.GONE);
        // Collections.max compares File objects by path name, so the file whose name sorts last is
        // taken as the current take.
        File[] files = FileUtils.getStorageDir(app).listFiles((dir, name) -> name.startsWith("audio_"));
        File wav = Collections.max(Arrays.asList(files));
        // A 44-byte header plus two seconds at 32000 bytes per second: the length must pass 44 +
        // 64000 = 64044 bytes.
        await(() -> wav.length() > 44 + 2 * 32000);
        click(screen, R.id.trigger_recording_btn);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.play_btn).getVisibility());
        // play_btn appears at once on stop, but the state of the current sentence reaches
        // record_finish only later, so this waits.
        await(() -> screen.presenter.queryTrainState(screen.presenter.getCurrentProgress()) == ModelState.record_finish);
    }

    private void dialogButton(String message, int button) {
        // The button is clicked in whichever dialog is the latest once its message matches.
        await(() -> showing(message));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static boolean showing(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog can be one that was already dismissed, and that does not count as
        // showing.
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        TextView view = (TextView) dialog.findViewById(R.id.message_dialog_message);
        // A dialog without a message view, such as the completion dialog, never matches.
        return view != null && message.equals(view.getText().toString());
    }

    private Intent nextStarted() {
        // Removes and returns the oldest queued Intent, or null when the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitText(View root, int id, String text) {
        await(() -> text.equals(((TextView) root.findViewById(id)).getText().toString()));
    }



    /** Home's side of the completion dialog: the page it is told to show. */
    public static final class Statuses {
        /**
         * Starts at -1 so that an event that never arrives is not mistaken for status 1.
         */
        int status = -1;

        /**
         * Called through EventBuses for each StatusEvent while registered. Only the last status is
         * kept.
         */
        public void onEventMainThread(StatusEvent event) {
            status = event.getStatus();
        }
    }
}
