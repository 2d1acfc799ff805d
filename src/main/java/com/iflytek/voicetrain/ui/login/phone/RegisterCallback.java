package com.iflytek.voicetrain.ui.login.phone;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.listener.AccountListener;

// 注册回调接口
final class RegisterCallback implements AccountListener {
    final VerifyCodeCallback owner;

    RegisterCallback(VerifyCodeCallback paramVerifyCodeCallback) {
        this.owner = paramVerifyCodeCallback;
    }

    @Override
    public final void onResult() {
        this.owner.presenter.showToast("注册成功");
        // After registering, the presenter logs in with the same phone, code and password, so the
        // user never has to enter them a second time.
        this.owner.presenter.login(this.owner.phone, this.owner.code,
                this.owner.password);
    }

    @Override
    public final void onAccessError(String paramString1, String paramString2) {
        SdkLogger.debug("PhoneRegisterPresenter", "onAccessError() errCode = " + paramString1
                + ", errMsg = " + paramString2);
        this.owner.presenter.showToast(paramString2);
        if (this.owner.presenter.view != null)
            this.owner.presenter.view.hideLoading();
    }
}
