/*
 * Asks the server to send a verification code to a phone for a given AccountAction. The reply goes
 * to a SendVerifyCodeResultCallback, which notifies the AccountListener.
 */
package com.iflytek.drip.passport.sdk.account;

import com.iflytek.drip.passport.sdk.listener.AccountListener;
import com.iflytek.drip.passport.sdk.model.AccountAction;
import com.iflytek.drip.passport.sdk.request.impl.SendVerifyRequest;

public final class SendVerifyCodeHandler {
    /* params */
    /** 电话号码 */
    private String phone;
    /** 验证码类型 */
    private AccountAction type;

    /**
     * Package-private so SendVerifyCodeResultCallback can reach it through its owner reference.
     */
    AccountListener callback;

    /**
     * 构造器
     * 
     * @param phone 电话号码
     * @param type 验证码类型
     * @param listener 监听回调
     */
    public SendVerifyCodeHandler(String phone, AccountAction type, AccountListener listener) {
        this.phone = phone;
        this.type = type;
        this.callback = listener;
    }

    /**
     * 发送验证码
     */
    public final void sendVerifyCode() {
        // Each call builds a fresh request and callback.
        SendVerifyRequest request = new SendVerifyRequest();
        request.setCallback(new SendVerifyCodeResultCallback(this));
        request.send(phone, type);
    }
}
