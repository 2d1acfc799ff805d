/*
 * Handles the invitation-code check that runs before registration. On success it hides loading and
 * passes the four stored values to presenter.doRegister. On error it hides loading and shows a
 * toast, and registration does not start.
 */
package com.iflytek.voicetrain.ui.login.phone;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.ResultCallback;

/**
 * 检查邀请码回调
 */
final class CheckInvitationCallback implements ResultCallback {
    final PhoneRegisterPresenter presenter;
    /**
     * These fields are held only so they can be forwarded unchanged to doRegister when the check
     * succeeds.
     */
    private String phone;

    private String password;

    private String code;

    private String invitationCode;

    CheckInvitationCallback(PhoneRegisterPresenter phonePresenter, String phone, String password,
            String code, String invitationCode) {
        this.presenter = phonePresenter;
        this.phone = phone;
        this.password = password;
        this.code = code;
        this.invitationCode = invitationCode;
    }

    @Override
    public final void onResult(Object result) {
        SdkLogger.debug("PhoneRegisterPresenter", "CheckInvitationCode onResult() result = "
                + result);
        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
        }
        this.presenter.doRegister(this.phone, this.password, this.code, this.invitationCode);
    }

    @Override
    public final void onError(String errorCode) {
        SdkLogger.debug("PhoneRegisterPresenter",
                "CheckInvitationCode onError() errorCode = " + errorCode);
        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
        }
        // The flow stops here, so the user has to submit again to retry.
        this.presenter.showToast("校验邀请码失败");
    }
}
