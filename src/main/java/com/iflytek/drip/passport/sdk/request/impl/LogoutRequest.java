/*
 * Sends a logoff for one account. An empty username is rejected through notifyError; otherwise the
 * username is the only subclass field, and BaseRequest adds cmd logoff and URL code 103.
 */
package com.iflytek.drip.passport.sdk.request.impl;

import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.request.BaseRequest;

public final class LogoutRequest extends BaseRequest {

    /**
     * 退出登录
     *
     * @param username 需要退出的帐号（必填）
     */
    public final void send(String username) {
        SdkLogger.debug(getLogTag(), "send() userName = " + username);
        if (TextUtils.isEmpty(username)) {
            SdkLogger.debug(getLogTag(), "send() userName is empty");
            notifyError("-1", "userName is empty", null);
            return;
        }

        addParam("username", username);
        
        performRequest();
    }

    @Override
    public final String getLogTag() {
        return "LogoutRequest";
    }

    @Override
    protected final String getCmd() {
        return "logoff";
    }

    @Override
    protected final String getCode() {
        // Becomes c=103 in the request URL.
        return "103";
    }
}
