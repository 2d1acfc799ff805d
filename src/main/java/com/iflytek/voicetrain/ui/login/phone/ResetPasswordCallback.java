/*
 * Last step of a password reset, called when updateUserInfo finishes. Success shows a toast, hides
 * loading and closes the page. Failure shows the SDK message and hides loading but keeps the page
 * open. It reaches the presenter through the owning ResetVerifyCallback.
 */
package com.iflytek.voicetrain.ui.login.phone;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.listener.AccountListener;

final class ResetPasswordCallback implements AccountListener {
    final ResetVerifyCallback owner;

    ResetPasswordCallback(ResetVerifyCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult() {
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug("PhoneRegisterPresenter", "onResult() | upuser return success");
        }
        this.owner.presenter.showToast("重设密码成功");
        if (this.owner.presenter.view != null) {
            this.owner.presenter.view.hideLoading();
            this.owner.presenter.view.closePage();
        }
    }

    @Override
    public final void onAccessError(String errCode, String errMsg) {
        SdkLogger.debug("PhoneRegisterPresenter", "onAccessError() errCode = " + errCode
                + ", errMsg = " + errMsg);
        this.owner.presenter.showToast(errMsg);
        // The page stays open here, unlike on success, so the user can correct the input and
        // submit again.
        if (this.owner.presenter.view != null)
            this.owner.presenter.view.hideLoading();
    }
}
