/*
 * Checks a phone number and verification code for a given AccountAction by sending a
 * VerifyCodeRequest. The reply is routed to the AccountListener through VerifyCodeResultCallback.
 */
package com.iflytek.drip.passport.sdk.account;

import com.iflytek.drip.passport.sdk.listener.AccountListener;
import com.iflytek.drip.passport.sdk.model.AccountAction;
import com.iflytek.drip.passport.sdk.request.impl.VerifyCodeRequest;

public final class VerifyCodeHandler {
    /* params */
    /** 用户手机号 */
    private String phone;
    /** 验证码 */
    private String code;
    /** 验证码类型 */
    private AccountAction type;

    /** 监听者 */
    AccountListener callback;

    /**
     * 构造器
     * 
     * @param phone 手机号
     * @param vCode 验证码
     * @param type 验证码类型
     * @param listener 监听回调
     */
    public VerifyCodeHandler(String phone, String vCode, AccountAction type, AccountListener listener) {
        this.phone = phone;
        this.code = vCode;
        this.type = type;
        this.callback = listener;
    }

    /**
     * 验证手机号和验证码
     */
    public final void verifyCode() {
        // Each call builds its own request and callback, and the stored phone, code and type are
        // sent unchanged.
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setCallback(new VerifyCodeResultCallback(this));
        request.send(phone, code, type);
    }
}
