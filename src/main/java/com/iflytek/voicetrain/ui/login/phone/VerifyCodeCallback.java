/*
 * First step of registration. After the SMS code verifies, it calls PassportManager.register with
 * the phone and password and a RegisterCallback. That callback reads phone, password and
 * inviteCode back from this object to log in. If verification fails, it shows a toast and hides
 * loading.
 */
package com.iflytek.voicetrain.ui.login.phone;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.PassportManager;
import com.iflytek.drip.passport.sdk.listener.AccountListener;

final class VerifyCodeCallback implements AccountListener {
    final PhoneRegisterPresenter presenter;
    final String phone;
    final String password;
    /**
     * Not used in this class; RegisterCallback reads it so it can pass it to login after
     * registration succeeds.
     */
    final String inviteCode;

    VerifyCodeCallback(PhoneRegisterPresenter presenter, String phone,
            String password, String inviteCode) {
        this.presenter = presenter;
        this.phone = phone;
        this.password = password;
        this.inviteCode = inviteCode;
    }

    @Override
    public final void onResult() {
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug("PhoneRegisterPresenter", "onResult() | verify code success");
        }
        PassportManager.register(this.phone, this.password, new RegisterCallback(this));
    }

    @Override
    public final void onAccessError(String errCode, String errMsg) {
        SdkLogger.debug("PhoneRegisterPresenter", "onAccessError() errMsg = " + errCode
                + ", errCode = " + errMsg);
        this.presenter.showToast("验证码验证失败");
        // 验证码验证失败，需要恢复界面
        if (this.presenter.view != null)
            this.presenter.view.hideLoading();
    }
}
