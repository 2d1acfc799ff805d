/*
 * Starts a login by building a LoginRequest, attaching a LoginResultCallback that points back at
 * this handler, and sending either an encrypted password or a verification code depending on the
 * login type. The reply reaches the listener through that callback, which reads the
 * package-private listener field.
 */
package com.iflytek.drip.passport.sdk.account;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.listener.LoginCallback;
import com.iflytek.drip.passport.sdk.model.LoginType;
import com.iflytek.drip.passport.sdk.request.impl.LoginRequest;
import com.iflytek.drip.passport.sdk.util.CredentialEncoder;

public final class LoginHandler {
    /* params */
    /** 账号 */
    private String account;
    /** 登录密码 */
    private String password;
    /** 登录方式 */
    private LoginType loginType;

    /** 监听回调 */
    LoginCallback listener;

    /**
     * 构造器
     * 
     * @param account 账号
     * @param password 密码
     * @param loginType 登录类型
     * @param listener 监听回调
     */
    public LoginHandler(String account, String password, LoginType loginType, LoginCallback listener) {
        this.account = account;
        this.password = password;
        this.loginType = loginType;
        this.listener = listener;
    }

    /**
     * 用户登录
     */
    public final void login() {
        // Each call builds its own request, so calling login twice sends two independent requests,
        // each with its own callback.
        LoginRequest request = new LoginRequest();
        request.setCallback(new LoginResultCallback(this));
        // Only the two phone types send anything; for any other or a null loginType no request
        // goes out and the listener is never called.
        if (loginType == LoginType.PHONE_WITH_PASSWORD) {
            /* 登录密码加密 */
            String encryptedPassword = CredentialEncoder.encryptCredentials(account, password);
            SdkLogger.debug("LoginHandler", "register() password encrypted");
            request.sendWithPassword(account, encryptedPassword);
        } else if (loginType == LoginType.PHONE_CODE) {
            /* 验证码登录 */
            request.sendWithCode(account, password);
        }
    }
}
