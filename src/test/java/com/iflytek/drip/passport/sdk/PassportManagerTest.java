/*
 * Runs PassportManager end to end against a stub passport host: anonymous uid fetching, SMS-code
 * registration, password login, password reset and logout. Each test initializes the SDK with a
 * freshly built config, takes a new phone number from a shared counter, and blocks on an Outcome
 * until the callback arrives. The helpers chain the calls in the order the server requires: send a
 * code, verify it, then register or log in. server.sentCode reads the code the stub delivered, and
 * lastUid and hasSession show what the server saw.
 */
package com.iflytek.drip.passport.sdk;

import static com.iflytek.voicetrain.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.b.b.settings.SettingsManager;

import com.iflytek.drip.passport.sdk.listener.AccountListener;
import com.iflytek.drip.passport.sdk.listener.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAction;
import com.iflytek.drip.passport.sdk.model.UpdateInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfoBuilder;
import com.iflytek.drip.passport.sdk.util.UidCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicLong;

import stubserver.PassportHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PassportManagerTest {
    /**
     * Static counter shared by all tests; each call to newPhone gets the next number, so a test
     * never reuses a phone another test registered.
     */
    private static final AtomicLong PHONES = new AtomicLong(13800000000L);

    private PassportHost server;

    @Before
    public void setUp() throws Exception {
        // Starts the stub server and keeps its passport host, so tests can read sent codes, the
        // last uid and live sessions.
        server = (PassportHost) StubServer.start().host("passport.service.example");
        UserInfoBuilder builder = new UserInfoBuilder();
        builder.setAppId("APP_ID");
        builder.setDownloadId("96010013");
        // The app id and download id go out as the aid and the channel, as SdkConfig returns them.
        builder.markLoggedIn();
        PassportManager.init(RuntimeEnvironment.getApplication(), builder.build());
    }

    @Test
    public void anonymousUidIsFetchedAndSentWithTheFirstRequest() {
        // With no stored uid, the first request has to fetch one.
        forgetUid();
        Outcome sent = new Outcome();
        PassportManager.sendVerifyCode(newPhone(), AccountAction.REGISTER, sent);
        assertTrue(sent.await().ok);
        // The fetched uid is stored non-empty and is exactly the uid the server received.
        assertFalse(UidCache.getInstance().getUid().isEmpty());
        assertEquals(UidCache.getInstance().getUid(), server.lastUid());
    }

    @Test
    public void aFailedUidRequestDoesNotBlockTheNextOne() {
        forgetUid();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Without an active network the uid fetch fails, and the caller gets 801702, the code this
        // offline path delivers.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Outcome offline = new Outcome();
        PassportManager.sendVerifyCode(newPhone(), AccountAction.REGISTER, offline);
        assertEquals("801702", offline.await().code);

        // With the network back, the earlier failure must not stick: the next request fetches a
        // uid and succeeds.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        Outcome online = new Outcome();
        PassportManager.sendVerifyCode(newPhone(), AccountAction.REGISTER, online);
        assertTrue(online.await().ok);
        assertEquals(UidCache.getInstance().getUid(), server.lastUid());
        assertFalse(server.lastUid().isEmpty());
    }

    @Test
    public void twoRequestsMadeWhileTheUidIsFetchedAreBothAnswered() {
        forgetUid();
        // Both requests start before the uid has arrived; each must still be answered on its own
        // listener.
        Outcome first = new Outcome();
        PassportManager.sendVerifyCode(newPhone(), AccountAction.REGISTER, first);
        Outcome second = new Outcome();
        PassportManager.sendVerifyCode(newPhone(), AccountAction.REGISTER, second);
        assertTrue(first.await().ok);
        assertTrue(second.await().ok);
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        String phone = newPhone();
        // register asserts each step, so a broken step fails the test here.
        register(server, phone, "secret1");

        UserInfo user = login(phone, "secret1").user;
        assertNotNull(user);
        assertEquals(phone, user.getUserName());
        assertFalse(user.getUserId().isEmpty());
        // The sid returned by login must be a live session on the server.
        assertTrue(server.hasSession(user.getSid()));
    }

    @Test
    public void registeringNeedsANewPhoneAndTheRightCode() {
        String phone = newPhone();
        Outcome sent = new Outcome();
        PassportManager.sendVerifyCode(phone, AccountAction.REGISTER, sent);
        assertTrue(sent.await().ok);

        // A wrong code is refused with the server's error code and message passed through
        // unchanged.
        Outcome wrongCode = new Outcome();
        PassportManager.verifyCode(phone, "bad", AccountAction.REGISTER, wrongCode);
        assertEquals("100005", wrongCode.await().code);
        assertEquals("验证码错误", wrongCode.msg);

        // Registering before any code is verified is refused with 100006.
        Outcome unverified = new Outcome();
        PassportManager.register(phone, "secret1", unverified);
        assertEquals("100006", unverified.await().code);

        register(server, phone, "secret1");
        // Once the phone is registered, a new REGISTER code for it is refused.
        Outcome again = new Outcome();
        PassportManager.sendVerifyCode(phone, AccountAction.REGISTER, again);
        assertEquals("100002", again.await().code);
    }

    @Test
    public void wrongPasswordAndUnknownPhoneReachTheErrorWithTheServersMessage() {
        String phone = newPhone();
        register(server, phone, "secret1");

        // A wrong password delivers no user, only the server's code and message.
        Outcome wrong = login(phone, "secret2");
        assertNull(wrong.user);
        assertEquals("100004", wrong.code);
        assertEquals("密码错误", wrong.msg);

        Outcome unknown = login(newPhone(), "secret1");
        assertEquals("100003", unknown.code);
        assertEquals("该手机号尚未注册", unknown.msg);
    }

    @Test
    public void resetPasswordWithSmsCodeThenLogInWithTheNewOne() {
        String phone = newPhone();
        register(server, phone, "secret1");

        // A verified FIND_PASSWORD_PHONE code lets updateUserInfo set a new password without the
        // old one.
        Outcome sent = new Outcome();
        PassportManager.sendVerifyCode(phone, AccountAction.FIND_PASSWORD_PHONE, sent);
        assertTrue(sent.await().ok);
        Outcome verified = new Outcome();
        PassportManager.verifyCode(phone, server.sentCode(phone), AccountAction.FIND_PASSWORD_PHONE, verified);
        assertTrue(verified.await().ok);
        UpdateInfo info = new UpdateInfo(phone);
        info.setPassword("secret2");
        Outcome updated = new Outcome();
        PassportManager.updateUserInfo(info, updated);
        assertTrue(updated.await().ok);

        // After the reset the old password gets 100004 and the new one logs in.
        assertEquals("100004", login(phone, "secret1").code);
        assertNotNull(login(phone, "secret2").user);
    }

    @Test
    public void aPasswordUpdateRetriedAfterARefusalStoresThePasswordGiven() {
        String phone = newPhone();
        register(server, phone, "secret1");
        UpdateInfo info = new UpdateInfo(phone);
        info.setPassword("secret2");
        // Without a verified code the update is refused with 100006.
        Outcome refused = new Outcome();
        PassportManager.updateUserInfo(info, refused);
        assertEquals("100006", refused.await().code);

        // After verifying, the same UpdateInfo object is sent again, and the password it holds
        // must be the one stored.
        verifyCode(server, phone, AccountAction.FIND_PASSWORD_PHONE);
        Outcome retried = new Outcome();
        PassportManager.updateUserInfo(info, retried);
        assertTrue(retried.await().ok);
        assertNotNull(login(phone, "secret2").user);
    }

    @Test
    public void logOutEndsTheUsersSessionAndTellsTheCaller() {
        String phone = newPhone();
        register(server, phone, "secret1");
        UserInfo user = login(phone, "secret1").user;

        Outcome loggedOut = new Outcome();
        PassportManager.logout(user, loggedOut);
        assertTrue(loggedOut.await().ok);
        // After logout the server no longer holds the session.
        assertFalse(server.hasSession(user.getSid()));

        // Logging out the same user again is refused with 100007.
        Outcome again = new Outcome();
        PassportManager.logout(user, again);
        assertEquals("100007", again.await().code);
    }

    /** Settings outlive a test here: start from a device that has no uid yet. */
    private static void forgetUid() {
        // Blanks the stored uid, then re-inits UidCache so its uid comes from the blanked setting,
        // as the assert checks.
        SettingsManager.get("AccountPlatform").setString("UidCacheUtil.UID_KEY", "");
        UidCache.init(RuntimeEnvironment.getApplication());
        assertEquals("", UidCache.getInstance().getUid());
    }

    private static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** Registers phone with an SMS code from the server; each step must succeed. */
    public static void register(PassportHost server, String phone, String password) {
        verifyCode(server, phone, AccountAction.REGISTER);
        Outcome registered = new Outcome();
        PassportManager.register(phone, password, registered);
        assertTrue(registered.await().ok);
    }

    /** Sends an SMS code for action and verifies the code the server sent; both must succeed. */
    private static void verifyCode(PassportHost server, String phone, AccountAction action) {
        Outcome sent = new Outcome();
        PassportManager.sendVerifyCode(phone, action, sent);
        assertTrue(sent.await().ok);
        Outcome verified = new Outcome();
        // server.sentCode gives the code the stub actually sent for this phone.
        PassportManager.verifyCode(phone, server.sentCode(phone), action, verified);
        assertTrue(verified.await().ok);
    }

    public static Outcome login(String phone, String password) {
        Outcome outcome = new Outcome();
        // On failure user stays null and code and msg hold the server's error.
        PassportManager.loginWithPassword(phone, password, outcome);
        return outcome.await();
    }


    /** What an account call or a login delivered on the main thread. */
    public static final class Outcome implements AccountListener, LoginCallback {
        /**
         * Volatile, so writes made by the callbacks are visible to the waiting loop.
         */
        volatile boolean done;
        volatile boolean ok;
        volatile String code;
        volatile String msg;
        public volatile UserInfo user;

        @Override
        public void onResult() {
            ok = done = true;
        }

        @Override
        public void onAccessError(String errCode, String errMsg) {
            // done is written after code and msg, so a waiter that sees done also sees both.
            code = errCode;
            msg = errMsg;
            done = true;
        }

        /**
         * Login errors take the account error path, so one Outcome serves both listener types.
         */
        @Override
        public void onError(String errCode, String errMsg) {
            onAccessError(errCode, errMsg);
        }

        @Override
        public void onSuccess(UserInfo userInfo) {
            user = userInfo;
            ok = done = true;
        }

        /**
         * Returns itself so a call can be chained straight into the fields.
         */
        Outcome await() {
            waitFor(() -> done);
            return this;
        }
    }
}
