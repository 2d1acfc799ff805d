/*
 * Drives the phone sign-in, register and password-reset screens end to end against the passport
 * host of StubServer. Each test takes a fresh phone number from a shared counter. fillRegister
 * opens the register screen, asks for a code, waits until the server has sent one and types it in
 * with the phone and password. registerThroughScreen and signIn build on it. Results are read from
 * UserSessions, from toasts and from whether the activities finish.
 */
package com.iflytek.voicetrain.ui.login.phone;

import static com.iflytek.voicetrain.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.session.UserSessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicLong;

import stubserver.PassportHost;
import stubserver.StubServer;

/** Sign in, register and reset password through the screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginScreensTest {
    /**
     * Shared by all tests in the JVM; incrementAndGet makes the first number 13900000001, then
     * 13900000002, so each test registers a phone no earlier call has used.
     */
    private static final AtomicLong PHONES = new AtomicLong(13900000000L);

    private PassportHost server;

    @Before
    public void setUp() throws Exception {
        // The cast gives access to sentCode, which the register helpers need to read the
        // verification code the server issued.
        server = (PassportHost) StubServer.start().host("passport.service.example");
        // Every test starts signed out, whatever an earlier test left in the shared session.
        UserSessions.get().logout();
    }

    @Test
    public void registerWithCodeAndInvitationCodeEndsSignedInAndClosesBothScreens() {
        String phone = newPhone();
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // The action-bar subtitle on the login screen opens the register screen; startedFrom
        // checks that it started exactly one activity.
        login.findViewById(R.id.actionbar_subtitle).performClick();
        PhoneRegisterActivity register = fillRegister(startedFrom(login), phone, "secret1");
        type(register, R.id.phone_register_invitationcode_edittext, "VT1111");
        register.findViewById(R.id.phone_register_agreement_checkbox).performClick();
        register.findViewById(R.id.phone_register_ensure_btn).performClick();

        // A successful register closes the register screen and the login screen that opened it.
        waitFor(() -> register.isFinishing() && login.isFinishing());
        assertEquals(phone, UserSessions.get().getUserInfo().getUserName());
    }

    @Test
    public void signInClosesTheScreenAndAWrongPasswordStays() {
        String phone = newPhone();
        registerThroughScreen(phone, "secret1");
        // Registering signs the user in, so the session is cleared before the sign-in attempts are
        // tested.
        UserSessions.get().logout();

        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        signIn(login, phone, "secret9");
        // A wrong password is reported by toast; the screen stays open and the session stays
        // anonymous.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(UserSessions.get().isAnonymous());

        signIn(login, phone, "secret1");
        waitFor(login::isFinishing);
        assertEquals(phone, UserSessions.get().getUserInfo().getUserName());
    }

    @Test
    public void resetPasswordThenSignInWithTheNewOne() {
        String phone = newPhone();
        registerThroughScreen(phone, "secret1");
        UserSessions.get().logout();

        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        login.findViewById(R.id.phone_login_findpassword_btn).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The find-password button reuses the register screen and marks it with this boolean
        // extra; fillRegister then drives it as a password reset.
        assertTrue(intent.getBooleanExtra("EXTRA_REGISTER_OR_FINDPASSWORD", false));
        PhoneRegisterActivity reset = fillRegister(intent, phone, "secret2");
        reset.findViewById(R.id.phone_register_ensure_btn).performClick();
        waitFor(reset::isFinishing);
        // A reset closes its screen but does not sign in; only the following sign-in with secret2
        // does.
        assertTrue(UserSessions.get().isAnonymous());

        signIn(login, phone, "secret2");
        waitFor(login::isFinishing);
        assertEquals(phone, UserSessions.get().getUserInfo().getUserName());
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyRequestAndThePasswordCanBeShown() {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        login.findViewById(R.id.phone_login_login_btn).performClick();
        // The empty-phone check posts its toast, so the main looper is idled before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // The loading view stays hidden, so the check runs before any request is sent.
        assertFalse(login.findViewById(R.id.phone_login_loading_view).isShown());

        login.findViewById(R.id.phone_login_password_checkbox).performClick();
        // 0x91 is TYPE_CLASS_TEXT (0x01) with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x90), so the
        // password shows as plain text; a second click restores 0x81, TYPE_CLASS_TEXT with
        // TYPE_TEXT_VARIATION_PASSWORD (0x80), which hides it.
        assertEquals(0x91, login.passwordInput.getInputType());
        login.findViewById(R.id.phone_login_password_checkbox).performClick();
        assertEquals(0x81, login.passwordInput.getInputType());
    }

    @Test
    public void anAlreadyRegisteredPhoneGetsNoCode() {
        String phone = newPhone();
        registerThroughScreen(phone, "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneRegisterActivity.class);
        PhoneRegisterActivity register = Robolectric.buildActivity(PhoneRegisterActivity.class, intent).setup().get();
        type(register, R.id.phone_register_phone_edittext, phone);
        register.findViewById(R.id.phone_register_verification_btn).performClick();
        waitFor(() -> "用户已注册过该软件或云帆输入法".equals(ShadowToast.getTextOfLatestToast()));
        // The verification button stays enabled after the refusal, so no countdown starts for a
        // phone that is already registered.
        assertTrue(register.findViewById(R.id.phone_register_verification_btn).isEnabled());
    }

    /**
     * Registers through the screen without an invitation code; the agreement box must be ticked
     * before confirming.
     */
    private void registerThroughScreen(String phone, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneRegisterActivity.class);
        PhoneRegisterActivity register = fillRegister(intent, phone, password);
        register.findViewById(R.id.phone_register_agreement_checkbox).performClick();
        register.findViewById(R.id.phone_register_ensure_btn).performClick();
        waitFor(register::isFinishing);
    }

    /** Opens the register screen, has the server send a code and types phone, code, password. */
    private PhoneRegisterActivity fillRegister(Intent intent, String phone, String password) {
        PhoneRegisterActivity register = Robolectric.buildActivity(PhoneRegisterActivity.class, intent).setup().get();
        type(register, R.id.phone_register_phone_edittext, phone);
        register.findViewById(R.id.phone_register_verification_btn).performClick();
        // The code is sent asynchronously, so the helper waits until the server has recorded one
        // for this phone before reading it.
        waitFor(() -> server.sentCode(phone) != null);
        type(register, R.id.phone_register_verification_edittext, server.sentCode(phone));
        type(register, R.id.phone_register_password_edittext, password);
        return register;
    }

    private static void signIn(PhoneLoginActivity login, String phone, String password) {
        type(login, R.id.phone_login_phone_edittext, phone);
        type(login, R.id.phone_login_password_edittext, password);
        login.findViewById(R.id.phone_login_login_btn).performClick();
    }

    private static Intent startedFrom(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneRegisterActivity.class.getName(), intent.getComponent().getClassName());
        // Asserts that no second activity was started, so the click opened exactly one screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        return intent;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Gives each caller a number not handed out before in this JVM.
     */
    private static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

}
