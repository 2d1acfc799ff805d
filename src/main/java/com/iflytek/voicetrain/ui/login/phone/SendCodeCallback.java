/*
 * Reports the result of requesting an SMS code. Success only shows a toast. Failure maps error
 * code "100002" to a fixed already-registered message, otherwise shows the SDK message, and then
 * resets the view's send button.
 */
package com.iflytek.voicetrain.ui.login.phone;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.listener.AccountListener;

/**
 * 收到验证码回调接口
 */
final class SendCodeCallback implements AccountListener {
    final PhoneRegisterPresenter presenter;

    SendCodeCallback(PhoneRegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult() {
        this.presenter.showToast("下发验证码成功");
    }

    @Override
    public final void onAccessError(String errCode, String errMsg) {
        SdkLogger.debug("PhoneRegisterPresenter", "onAccessError() errMsg = " + errMsg + ", errCode = " + errCode);
        String message;
        if ("100002".equals(errCode)) {
            message = "用户已注册过该软件或云帆输入法";
        } else {
            message = errMsg;
        }
        this.presenter.showToast(message);
        // Only the failure path resets the send button; the success path leaves the view
        // unchanged.
        if (this.presenter.view != null) {
            this.presenter.view.resetSendCodeButton();
        }
    }
}
