/*
 * Handles the passport register result that follows a verified SMS code. On success it shows a
 * toast and logs in with the phone, password and invite code read from the owning
 * VerifyCodeCallback. On failure it shows the SDK message and hides loading, leaving the page open
 * for another try.
 */
package com.iflytek.voicetrain.ui.login.phone;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.listener.AccountListener;

// 注册回调接口
final class RegisterCallback implements AccountListener {
    final VerifyCodeCallback owner;

    RegisterCallback(VerifyCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult() {
        this.owner.presenter.showToast("注册成功");
        this.owner.presenter.login(this.owner.phone, this.owner.password,
                this.owner.inviteCode);
    }

    @Override
    public final void onAccessError(String errCode, String errMsg) {
        SdkLogger.debug("PhoneRegisterPresenter", "onAccessError() errCode = " + errCode
                + ", errMsg = " + errMsg);
        this.owner.presenter.showToast(errMsg);
        if (this.owner.presenter.view != null)
            this.owner.presenter.view.hideLoading();
    }
}
