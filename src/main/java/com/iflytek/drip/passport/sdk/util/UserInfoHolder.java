/*
 * Keeps the current UserInfo in a static field and exposes its sid and user id, giving empty
 * strings when no info is set.
 */
package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.model.UserInfo;

public final class UserInfoHolder {

    private static UserInfo userInfo;

    public static void setUserInfo(UserInfo info) {
        UserInfoHolder.userInfo = info;
    }

    public static String getSessionId() {
        return userInfo == null ? "" : userInfo.getSid();
    }

    public static String getUserId() {
        return userInfo == null ? "" : userInfo.getUserId();
    }

}
