/*
 * Sends a logout request for one account and routes the reply to the AccountListener through a
 * LogoutResultCallback that reads the callback field.
 */
package com.iflytek.drip.passport.sdk.account;

import com.iflytek.drip.passport.sdk.listener.AccountListener;
import com.iflytek.drip.passport.sdk.request.impl.LogoutRequest;

public final class LogoutHandler {
    /* params */
    /** 账号 */
    private String account = null;

    AccountListener callback = null;

    /**
     * 构造器
     * 
     * @param account 账号
     * @param callback 监听回调
     */
    public LogoutHandler(String account, AccountListener callback) {
        this.account = account;
        this.callback = callback;
    }

    /**
     * 用户登出
     */
    public final void logout() {
        // Each logout call builds a fresh request and callback.
        LogoutRequest request = new LogoutRequest();
        request.setCallback(new LogoutResultCallback(this));
        request.send(account);
    }
}
