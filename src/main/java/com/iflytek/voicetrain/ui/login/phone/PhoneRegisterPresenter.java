/*
 * Runs register and find-password requests for PhoneRegisterActivity through PassportManager. It
 * shows progress on the attached PhoneRegisterView and passes the inputs on to separate callback
 * objects. Registration goes through checkInvitationCode and then doRegister, which verifies the
 * SMS code. Find-password goes through resetPassword, which verifies the code with the
 * find-password action. setFindPasswordMode must be called before requestSmsCode, and each request
 * method skips its view calls when no view is set.
 */
package com.iflytek.voicetrain.ui.login.phone;

import android.content.Context;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.PassportManager;
import com.iflytek.drip.passport.sdk.model.AccountAction;
import com.iflytek.voicetrain.invitation.BindInvitationCodeHelper;
import com.iflytek.voicetrain.invitation.CheckInvitationCodeHelper;
import com.iflytek.voicetrain.base.util.CommonUtil;
import com.iflytek.voicetrain.base.util.ToastUtil;
import com.iflytek.voiceplatform.callback.ResultCallback;

public final class PhoneRegisterPresenter
{
    Context context;
    PhoneRegisterView view;
    /**
     * Chooses between FIND_PASSWORD_PHONE and REGISTER for the SMS code request.
     */
    private boolean findPassword;
    /**
     * One shared callback instance receives every bindInvitationCode result.
     */
    ResultCallback invitationListener = new BindInvitationCallback(this);

    final void showToast(String message) {
        ToastUtil.showToast(this.context, message);
    }

    /**
     * When either value is empty this only writes a debug log. Otherwise it shows progress and
     * logs in, handing the invitation code to the login callback.
     */
    final void login(String phoneNum, String password, String invitationCode) {
        if (!CommonUtil.isEmpty(phoneNum) && !CommonUtil.isEmpty(password)) {
            if (this.view != null) {
                this.view.showMessage("正在登录");
            }
            PassportManager.loginWithPassword(phoneNum, password, new PhoneLoginCallback(this, invitationCode));
        } else {
            SdkLogger.debug("PhoneRegisterPresenter", "login() | phoneNum or password is null");
        }
    }

    /**
     * An empty invitation code is logged and skipped, so no bind request is made.
     */
    final void bindInvitationCode(String invitationCode) {
        if (CommonUtil.isEmpty(invitationCode)) {
            SdkLogger.debug("PhoneRegisterPresenter", "bindInvitationCode() | invitationCode is null");
        } else {
            new BindInvitationCodeHelper().bindInvitationCode(invitationCode, this.invitationListener);
        }
    }

    public PhoneRegisterPresenter(final Context context) {
        this.context = context;
    }

    public final void setFindPasswordMode(final boolean findPassword) {
        this.findPassword = findPassword;
    }

    public final void setView(final PhoneRegisterView view) {
        this.view = view;
    }

    /**
     * The countdown starts before the request is sent, and the phone is trimmed again here.
     */
    public final void requestSmsCode(String phone)
    {
        if (this.view != null) {
            this.view.startSendCodeCountdown();
        }
        final AccountAction accountAction = this.findPassword ? AccountAction.FIND_PASSWORD_PHONE : AccountAction.REGISTER;
        PassportManager.sendVerifyCode(phone.trim(), accountAction, new SendCodeCallback(this));
    }

    public final void resetPassword(String phone, String password, String verifyCode)
    {
        if (view != null) {
            view.showMessage("正在找回密码");
        }
        PassportManager.verifyCode(phone, verifyCode, AccountAction.FIND_PASSWORD_PHONE, 
                                    new ResetVerifyCallback(this, phone, password));
    }

    public final void checkInvitationCode(String phone, String password, String code, String inviteCode)
    {
        // Blank text counts as absent: "   " fails the trimmed check and goes straight to
        // doRegister with a null invitation code. A non-blank code is sent untrimmed to the
        // checker; only the log shows the trimmed form.
        if (!CommonUtil.isEmpty(inviteCode) && !CommonUtil.isEmpty(inviteCode.trim())) {
            SdkLogger.debug("PhoneRegisterPresenter", "checkInvitationCode() | invitationCode = " + inviteCode.trim());
            if (view != null) {
                view.showMessage("正在校验邀请码");
            }
            new CheckInvitationCodeHelper().checkInvitationCode(inviteCode, new CheckInvitationCallback(this, phone, password, code, inviteCode));
        } else {
            SdkLogger.debug("PhoneRegisterPresenter", "checkInvitationCode() | invitationCode is null");
            doRegister(phone, password, code, null);
        }
    }
    
    final void doRegister(String phone, String password, String code, String inviteCode)
    {
        if (this.view != null) {
            this.view.showMessage("正在注册");
        }
        // Uses the REGISTER action, matching the action requestSmsCode uses in register mode.
        PassportManager.verifyCode(phone, code, AccountAction.REGISTER, new VerifyCodeCallback(this, phone, password, inviteCode));
    }
}
