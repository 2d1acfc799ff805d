package com.iflytek.voicetrain.ui.main.personal;

import com.iflytek.drip.passport.sdk.PassportManager;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.b.b.settings.SettingsManager;
import com.iflytek.voicetrain.session.UserSessions;
import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

final class LogoutActionListener extends DismissPolicy {
    final LogoutListener logoutListener;

    LogoutActionListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public final boolean canConfirm() {
        //当采用通行证用户登录后，退出通行证
        if (logoutListener.loginSettingView.userSession.getUserInfo() != null && logoutListener.loginSettingView.userSession.getUserInfo().getUserName() != null) {
            UserInfo userInfo = UserInfo.fromJson(SettingsManager.get("VP_Settings").getString("com.iflytek.readassistant.KEY_CACHE_USER_INFO"));
            if (userInfo != null) {
                PassportManager.logout(userInfo, null);
            }
        }
        //退出登录
        UserSessions.get().logout();

        //清空登录时缓存的用户信息
        SettingsManager.get("VP_Settings").setString("com.iflytek.readassistant.KEY_CACHE_USER_INFO",null);
        // Defers to the base policy for the return value that decides whether the dialog closes.
        return super.canConfirm();
    }
}
