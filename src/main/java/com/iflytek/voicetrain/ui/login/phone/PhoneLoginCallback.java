/*
 * Receives the passport SDK login result for the phone flow. On success it caches
 * userInfo.toString() in the settings store and opens a user session. It then either binds the
 * invitation code, or hides loading, closes the page and posts PhoneLoginFinishEvent itself. On
 * error it shows the SDK message, hides loading and closes the page, and posts no finish event.
 */
package com.iflytek.voicetrain.ui.login.phone;

import com.iflytek.b.b.settings.SettingsManager;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.listener.LoginCallback;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.base.util.CommonUtil;
import com.iflytek.voicetrain.session.UserSessions;

/**
 * 登录的回调
 *
 */
final class PhoneLoginCallback implements LoginCallback {
    final PhoneRegisterPresenter presenter;
    /**
     * This value may be empty; CommonUtil.isEmpty on it decides whether the bind step runs after a
     * successful login.
     */
    final String invitationCode;

    PhoneLoginCallback(PhoneRegisterPresenter presenter, String invitationCode) {
        this.presenter = presenter;
        this.invitationCode = invitationCode;
    }

    @Override
    public final void onError(String errorCode, String errMsg) {
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug("PhoneRegisterPresenter", "onError() errorCode = " + errorCode
                    + ", errMsg = " + errMsg);
        }
        // The toast is sent through the presenter before the view check, so it is requested even
        // when the view is already gone.
        this.presenter.showToast(errMsg);
        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
            this.presenter.view.closePage();
        }
    }

    @Override
    public final void onSuccess(UserInfo userInfo) {
        // 保存用户信息
        SettingsManager.get("VP_Settings").setString("com.iflytek.readassistant.KEY_CACHE_USER_INFO",
                userInfo.toString());
        this.presenter.showToast("登录成功");
        // The session is opened before the branch below, so it exists on both the bind path and
        // the direct-finish path.
        UserSessions.get().login(userInfo.getUserId(), userInfo.getUserName(),
                userInfo.getNickname(), userInfo.getFigureUrl(), userInfo.getSid());
        // With an invitation code, its bind finishes the flow and posts the finish event.
        // Without one, the flow finishes here, so exactly one path posts PhoneLoginFinishEvent.
        if (!CommonUtil.isEmpty(this.invitationCode)) {
            this.presenter.bindInvitationCode(this.invitationCode);
        } else {
            if (this.presenter.view != null) {
                this.presenter.view.hideLoading();
                this.presenter.view.closePage();
            }
            PhoneLoginFinishEvent event = new PhoneLoginFinishEvent("000000",
                    "");
            EventBuses.getBus(BusThread.MAIN).post(event);
        }
    }
}
