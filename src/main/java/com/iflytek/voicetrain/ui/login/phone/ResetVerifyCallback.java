/*
 * First step of a password reset. Once the SMS code verifies, it builds an UpdateInfo for the
 * phone with the new password and passes it to PassportManager.updateUserInfo, and
 * ResetPasswordCallback takes the outcome. If verification fails, it shows a fixed toast and hides
 * loading, and no update is sent.
 */
package com.iflytek.voicetrain.ui.login.phone;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.PassportManager;
import com.iflytek.drip.passport.sdk.listener.AccountListener;
import com.iflytek.drip.passport.sdk.model.UpdateInfo;

final class ResetVerifyCallback implements AccountListener {
    final PhoneRegisterPresenter presenter;
    final String phone;
    final String password;

    ResetVerifyCallback(PhoneRegisterPresenter presenter, String phone,
            String password) {
        this.presenter = presenter;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public final void onResult() {
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug("PhoneRegisterPresenter", "onResult() | verify code success");
        }
        // 验证成功后重置密码
        UpdateInfo info = new UpdateInfo(this.phone);
        info.setPassword(this.password);
        // Passing this lets ResetPasswordCallback reach the presenter through its owner field.
        PassportManager.updateUserInfo(info, new ResetPasswordCallback(this));
    }

    @Override
    public final void onAccessError(String errCode, String errMsg) {
        SdkLogger.debug("PhoneRegisterPresenter", "onAccessError() errMsg = "
                + errCode + ", errCode = " + errMsg);
        this.presenter.showToast("验证码验证失败");
        // 验证码验证失败，需要恢复界面
        if (this.presenter.view != null)
            this.presenter.view.hideLoading();
    }
}
