package com.iflytek.drip.passport.sdk.account;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.listener.AccountListener;
import com.iflytek.drip.passport.sdk.model.BindType;
import com.iflytek.drip.passport.sdk.model.Gender;
import com.iflytek.drip.passport.sdk.request.impl.RegisterRequest;
import com.iflytek.drip.passport.sdk.util.CredentialEncoder;

public final class RegisterHandler {
    /* params */
    /** 用户手机号 */
    private String phone;
    /** 密码 */
    private String password;
    /** 性别 */
    private Gender gender;
    /** 昵称 */
    private String nickName;

    /**
     * Package-private so that RegisterResultCallback can read it.
     */
    AccountListener callback;

    /**
     * 构造器
     * 
     * @param phone 用户手机号
     * @param password 密码
     * @param listener 监听回调
     */
    public RegisterHandler(String phone, String password, AccountListener listener) {
        this.phone = phone;
        this.password = password;
        // Gender and nick name are never set here, so registration always sends null for
        // both.
        this.gender = null;
        this.nickName = null;
        this.callback = listener;
    }

    /**
     * 用户注册
     */
    public final void register() {
        RegisterRequest request = new RegisterRequest();
        request.setCallback(new RegisterResultCallback(this));
        // The password is encrypted together with the phone, so changing the phone changes the
        // encrypted value sent.
        String encryptPassword = CredentialEncoder.encryptCredentials(phone, password);
        SdkLogger.debug("RegisterHandler", "register() password encrypted");
        // The register type is fixed to PHONE whatever else is passed in.
        request.send(phone, encryptPassword, BindType.PHONE, gender, nickName);
    }
}
