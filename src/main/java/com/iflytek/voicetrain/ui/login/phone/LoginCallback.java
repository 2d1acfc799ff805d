/*
 * Receives the password-login result started from the login screen. On error it hides the spinner
 * and toasts the message. On success it caches the user info string in settings, opens the user
 * session and closes the screen.
 */
package com.iflytek.voicetrain.ui.login.phone;

import com.iflytek.b.b.settings.SettingsManager;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.listener.LoginResultListener;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.voicetrain.session.UserSessions;

final class LoginCallback implements LoginResultListener {

    final PhoneLoginActivity activity;

    LoginCallback(final PhoneLoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onLoginError(final String errorCode, final String errorMsg) {
        SdkLogger.debug("PhoneLoginActivity", "onLoginError() errMsg = " + errorMsg + ", errCode = " + errorCode);
        this.activity.setLoadingVisible(false);
        this.activity.showToast(errorMsg);
    }

    @Override
    public final void onLoginSuccess(final UserInfo data) {
        this.activity.setLoadingVisible(false);
        // Stores data.toString() under a fixed key in the VP_Settings store, so the cached text is
        // whatever UserInfo's toString produces.
        SettingsManager.get("VP_Settings").setString("com.iflytek.readassistant.KEY_CACHE_USER_INFO", data.toString());
        this.activity.showToast("登录成功");
        UserSessions.get().login(data.getUserId(),data.getUserName(),
                data.getNickname(),data.getFigureUrl(),data.getSid());
        this.activity.finish();
    }
}
