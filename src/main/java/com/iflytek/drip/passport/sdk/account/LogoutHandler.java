package com.iflytek.drip.passport.sdk.account;

import com.iflytek.drip.passport.sdk.listener.AccountListener;
import com.iflytek.drip.passport.sdk.request.impl.LogoutRequest;

public final class LogoutHandler {
    /* params */
    /** 账号 */
    private String account = null;

    /**
     * Nothing ever assigns this, so logout results are dispatched with a null callback.
     */
    AccountListener callback = null;

    /**
     * 构造器
     * 
     * @param account 账号
     */
    public LogoutHandler(String account) {
        this.account = account;
        this.callback = null;
    }

    /**
     * 用户登出
     */
    public final void logout() {
        LogoutRequest request = new LogoutRequest();
        request.setCallback(new LogoutResultCallback(this));
        // The account goes out as given; a null or empty account is not checked here.
        request.send2(account);
    }
}
