package com.iflytek.drip.passport.sdk.listener;

import com.iflytek.drip.passport.sdk.model.UserInfo;

/**
 * Outcome of a login, delivered on the main thread by ListenerDispatcher.
 */
public interface LoginCallback {
    /** The login failed: error code first, then its message. */
    void onError(String errCode, String errMsg);

    /** The login succeeded with the user the server returned. */
    void onSuccess(UserInfo userInfo);
}
