/*
 * Sends a phone-based login, either with a password or with a verification code. Each path first
 * rejects an empty username or secret through notifyError. It then adds the credentials, regfrom
 * and a mode value that differs between the two paths. Finally it seeds the persisted sno counter
 * if absent and hands off to performRequest. Both paths share cmd and URL code 101, so only the
 * mode and the password or code field differ between them.
 */
package com.iflytek.drip.passport.sdk.request.impl;

import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.util.SettingHolder;
import com.iflytek.drip.passport.sdk.model.BindType;
import com.iflytek.drip.passport.sdk.model.LoginType;
import com.iflytek.drip.passport.sdk.request.BaseRequest;

import java.util.Random;

public final class LoginRequest extends BaseRequest {

    /**
     * 登录
     *
     * @param username 登录的帐号（必填）
     * @param password 密码（必填）
     */
    public final void sendWithPassword(String username, String password) {
        SdkLogger.debug(getLogTag(), "sendWithPassword() userName = " + username + ", password = ***");
        // The checks return before any addParam, so a rejected call leaves params untouched.
        if (TextUtils.isEmpty(username)) {
            SdkLogger.debug(getLogTag(), "sendWithPassword() userName is empty");
            notifyError("-1", "userName is empty", null);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            SdkLogger.debug(getLogTag(), "sendWithPassword() password is empty");
            notifyError("-1", "password is empty", null);
            return;
        }

        addParam("username", username);
        addParam("password", password);
        // regfrom is fixed to the phone binding here, unlike RegisterRequest, where the caller
        // chooses it.
        addParam("regfrom", BindType.PHONE.getValue());
        addParam("mode", LoginType.PHONE_WITH_PASSWORD.getValue());
        
        // Seeds the sequence number once with a random start in 0..99999; later requests then
        // count up from it in BaseRequest.processParam.
        if(!SettingHolder.getSettings().contains("sno")) {
        	// nextInt(100000) yields 0..99999; with a seed of 4217, the first login body sends sno
        	// 4217 and stores 4218.
        	int sno = new Random().nextInt(100000);
        	SdkLogger.debug(getLogTag(), "sendWithCode() sno = " + sno);
            SettingHolder.getSettings().putInt("sno", sno);
        }
        
        // performRequest comes last so that all params and the sno seed exist before processParam
        // builds the body.
        performRequest();
    }

    /**
     * 登录
     *
     * @param username 登录的帐号（必填）
     * @param code     验证码（必填）
     */
    public final void sendWithCode(String username, String code) {
        // The code is written to the debug log in plain text, unlike the password in
        // sendWithPassword.
        SdkLogger.debug(getLogTag(), "sendWithCode() userName = " + username + ", code = " + code);
        if (TextUtils.isEmpty(username)) {
            SdkLogger.debug(getLogTag(), "sendWithCode() userName is empty");
            notifyError("-1", "userName is empty", null);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            SdkLogger.debug(getLogTag(), "sendWithCode() code is empty");
            notifyError("-1", "code is empty", null);
            return;
        }

        addParam("username", username);
        addParam("code", code);
        addParam("regfrom", BindType.PHONE.getValue());
        addParam("mode", LoginType.PHONE_CODE.getValue());
        
        // Same one-time seeding as in sendWithPassword; an existing counter is left untouched.
        if(!SettingHolder.getSettings().contains("sno")) {
        	int sno = new Random().nextInt(100000);
        	SdkLogger.debug(getLogTag(), "sendWithCode() sno = " + sno);
            SettingHolder.getSettings().putInt("sno", sno);
        }
        
        performRequest();
    }

    @Override
    public final String getLogTag() {
        return "LoginRequest";
    }

    @Override
    protected final String getCmd() {
        // sendWithCode also sends this same cmd; the mode field carries the difference.
        return "loginWithPassword";
    }

    @Override
    protected final String getCode() {
        return "101";
    }
}
