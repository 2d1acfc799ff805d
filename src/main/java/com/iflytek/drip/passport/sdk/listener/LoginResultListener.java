/*
 * Lets the login screen implement login-named methods while callers still see a plain
 * LoginCallback: the default onError and onSuccess forward to them with the same arguments.
 */
package com.iflytek.drip.passport.sdk.listener;

import com.iflytek.drip.passport.sdk.model.UserInfo;

/**
 * A LoginCallback under the names the login screen implements.
 */
public interface LoginResultListener extends LoginCallback {
    void onLoginError(String errCode, String errMsg);

    void onLoginSuccess(UserInfo userInfo);

    @Override
    default void onError(String errCode, String errMsg) {
        onLoginError(errCode, errMsg);
    }

    @Override
    default void onSuccess(UserInfo userInfo) {
        onLoginSuccess(userInfo);
    }
}
