/*
 * Tests the personal tab's rows, the screens they open and the version check dialog, with
 * StubServer behind them. setUp hosts PersonalFragment in a plain activity and finds the container
 * of rows under its ScrollView. The tests then click rows and check either the intent started next
 * or the text shown. Server hosts are reached by name for the passport session, the feedback
 * received and the latest version. tearDown signs out so that each test starts anonymous.
 */
package com.iflytek.voicetrain.ui.main.personal;

import static com.iflytek.voicetrain.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.b.b.settings.SettingsManager;
import com.iflytek.drip.passport.sdk.PassportManagerTest;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.session.UserSessions;
import com.iflytek.voicetrain.ui.browser.BrowserActivity;
import com.iflytek.voicetrain.ui.browser.BrowserData;
import com.iflytek.voicetrain.ui.login.phone.PhoneLoginActivity;
import com.iflytek.voicetrain.ui.versioncheck.ManualVersionCheckDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicLong;

import stubserver.PassportHost;
import stubserver.PersonalHosts;
import stubserver.StubServer;

/** The personal tab, its screens and the version check dialog, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    /**
     * Starts at a different number from the login screen tests, and each signIn takes the next
     * one, so every registered phone is new.
     */
    private static final AtomicLong PHONES = new AtomicLong(13910100000L);

    private StubServer server;
    private FragmentActivity home;
    private ViewGroup rows;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        rows = home.findViewById(android.R.id.content);
        // Follows first children down to the ScrollView; its first child is the group holding the
        // rows.
        while (!(rows instanceof android.widget.ScrollView)) {
            rows = (ViewGroup) rows.getChildAt(0);
        }
        rows = (ViewGroup) rows.getChildAt(0);
    }

    @After
    public void tearDown() {
        UserSessions.get().logout();
    }

    @Test
    public void rowsComeInGroupsAndSignedOutRowsOpenTheLoginScreen() {
        // Five rows: the account row, then the four titled rows checked below.
        assertEquals(5, rows.getChildCount());
        String[] titles = {"输入邀请码", "意见反馈", "使用帮助", "关于"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) rows.getChildAt(i + 1).findViewById(R.id.tv_title)).getText().toString());
        }
        // the invitation row closes the first group, About the last
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.divider).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.divider).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(4).findViewById(R.id.divider).getVisibility());

        // Signed out, the account row shows the sign-in prompt, and both it and the invitation row
        // open the login screen.
        assertEquals("点击登录", rowText(0));
        rows.getChildAt(0).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        rows.getChildAt(1).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        UserSessions.get().login("u1", "13900000001", "小明", "", "sid1");
        // The session change reaches the row through the main looper, so the looper is idled
        // before the name is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小明", rowText(0));
        rows.getChildAt(1).performClick();
        // Once signed in, the invitation row opens the invitation code screen instead of the login
        // screen.
        assertEquals("com.iflytek.voicetrain.ui.main.voicetrain.AddInvitationCodeActivity",
                nextStarted().getComponent().getClassName());
    }

    @Test
    public void logOutFromTheAccountRowEndsTheServerSession() {
        UserInfo user = signIn();
        assertEquals(user.getNickname(), rowText(0));

        rows.getChildAt(0).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        ViewGroup items = more.findViewById(R.id.ll_more_content);
        // The account row's menu holds one item, the log-out entry.
        assertEquals("退出登录", texts(items));
        items.getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The log-out item opens a separate confirm dialog.
        assertNotSame(more, confirm);
        confirm.findViewById(R.id.message_dialog_confirm_button).performClick();

        // Log-out ends the session on the server too; the wait polls the passport host for the
        // user's sid.
        waitFor(() -> !passport().hasSession(user.getSid()));
        assertTrue(UserSessions.get().isAnonymous());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击登录", rowText(0));
    }

    @Test
    public void helpOpensTheBrowserAndAboutShowsTheVersionName() throws Exception {
        rows.getChildAt(3).performClick();
        Intent help = nextStarted();
        assertEquals(BrowserActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("http://docs.example/help/user_help.html",
                ((BrowserData) help.getSerializableExtra("EXTRA_BROWSER_DATA")).getUrl());

        rows.getChildAt(4).performClick();
        Intent about = nextStarted();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        String versionName = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
        assertEquals(versionName, ((TextView) screen.findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void feedbackIsSubmittedAndTheFieldsClear() {
        rows.getChildAt(2).performClick();
        ProductSuggestActivity screen = Robolectric.buildActivity(ProductSuggestActivity.class, nextStarted()).setup().get();
        // The count is taken first, so the checks below hold whatever earlier tests sent.
        int before = feedback().received().size();

        screen.findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Empty text is refused by the screen before anything reaches the server.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        screen.suggestionEdit.setText("录音页面希望能显示音量");
        screen.contactEdit.setText("13900000002");
        screen.findViewById(R.id.submitButton).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, feedback().received().size());
        String[] sent = feedback().received().get(before);
        assertEquals("录音页面希望能显示音量", sent[0]);
        assertEquals("13900000002", sent[1]);
        // A successful submit clears both fields.
        assertEquals("", screen.suggestionEdit.getText().toString());
        assertEquals("", screen.contactEdit.getText().toString());

        // blank text passes the screen's check; the server refuses it
        screen.suggestionEdit.setText("   ");
        screen.findViewById(R.id.submitButton).performClick();
        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("   ", screen.suggestionEdit.getText().toString());
        // The refused text stays in the field and the server's count is unchanged.
        assertEquals(before + 1, feedback().received().size());
    }

    @Test
    public void qqRowStartsTheChatOrSaysQqIsMissing() {
        ProductSuggestActivity screen = Robolectric.buildActivity(ProductSuggestActivity.class).setup().get();
        String qq = screen.getString(R.string.preset_text);
        assertEquals(qq, ((TextView) screen.findViewById(R.id.suggestionHint)).getText().toString());

        screen.findViewById(R.id.titleDiscriptionView).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        // The chat link carries the preset QQ number from the string resource.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + qq, chat.getDataString());

        // With activity checks on, starting an intent no activity resolves fails, so the second
        // click takes the missing-QQ branch and shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.titleDiscriptionView).performClick();
        assertEquals("您的QQ版本暂不支持快速发起会话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionDialogShowsNoUpdateThenTheUpdateThatOpensTheDownload() {
        VersionCheckSettingView row = new VersionCheckSettingView(home);
        row.performClick();
        ManualVersionCheckDialog dialog = row.versionDialog;
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.checking_views).getVisibility());
        // The dialog first shows the checking views, then switches to the no-update views once the
        // server answers.
        waitFor(() -> dialog.findViewById(R.id.no_update_views).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.checking_views).getVisibility());
        dialog.findViewById(R.id.text_handle_dialog_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // The latest version is reset in finally, so a failing assertion does not leave 9.9.9 for
        // other tests.
        version().setLatest("9.9.9");
        try {
            row.performClick();
            ManualVersionCheckDialog update = row.versionDialog;
            // Each click creates a new dialog rather than reusing the closed one.
            assertNotSame(dialog, update);
            assertTrue(update.isShowing());
            waitFor(() -> update.findViewById(R.id.has_update_views).getVisibility() == View.VISIBLE);
            assertTrue(((TextView) update.findViewById(R.id.update_text)).getText().toString().contains("9.9.9"));
            TextView upgrade = update.findViewById(R.id.text_handle_dialog_title);
            assertEquals("立即升级", upgrade.getText().toString());
            upgrade.performClick();
            // The upgrade button opens the download link with ACTION_VIEW and closes the dialog.
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://download.example/voicetrain-9.9.9.apk", download.getDataString());
            assertFalse(update.isShowing());
        } finally {
            version().setLatest(null);
        }
    }

    private String rowText(int index) {
        return texts(rows.getChildAt(index));
    }

    /** The texts a view shows, in order. */
    private static String texts(View view) {
        // Joins a view's texts depth-first with no separator; a view that is neither a TextView
        // nor a ViewGroup gives an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private Intent nextStarted() {
        return shadowOf(home).getNextStartedActivity();
    }

    private PassportHost passport() {
        return (PassportHost) server.host("passport.service.example");
    }

    private PersonalHosts.Feedback feedback() {
        return (PersonalHosts.Feedback) server.host("feedback.example");
    }

    private PersonalHosts.Version version() {
        return (PersonalHosts.Version) server.host("api.example");
    }

    /** Registers a new phone with the server and signs in as the login screen does. */
    private UserInfo signIn() {
        String phone = String.valueOf(PHONES.incrementAndGet());
        // Registers directly with the passport host, then signs in for a user carrying a sid.
        PassportManagerTest.register(passport(), phone, "secret1");
        UserInfo user = PassportManagerTest.login(phone, "secret1").user;
        assertNotNull(user);
        // Caches the user in the VP_Settings store before the session login, so both hold the same
        // user.
        SettingsManager.get("VP_Settings").setString("com.iflytek.readassistant.KEY_CACHE_USER_INFO", user.toString());
        UserSessions.get().login(user.getUserId(), user.getUserName(), user.getNickname(), user.getFigureUrl(), user.getSid());
        // Idles so the account row shows the nickname before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }
}
