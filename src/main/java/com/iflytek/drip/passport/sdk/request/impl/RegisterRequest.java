/*
 * Creates an account from a username, password and binding type, with gender and nickname as
 * optional extras. The three required inputs are checked in order, and the first missing one is
 * reported through notifyError. Optional values are added only when present, so absent ones
 * produce no element. The request then goes through BaseRequest with cmd register and URL code
 * 102.
 */
package com.iflytek.drip.passport.sdk.request.impl;

import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.model.BindType;
import com.iflytek.drip.passport.sdk.model.Gender;
import com.iflytek.drip.passport.sdk.request.BaseRequest;

public final class RegisterRequest extends BaseRequest {

    /**
     * 创建一个新帐号
     *
     * @param username 登录的帐号（必填）
     * @param password 帐号的登录密码（必填）
     * @param bindType    注册信息类型（必填）
     * @param gender   性别（可选）
     * @param nickName   帐号的昵称（可选）
     */
    public final void send(String username, String password, BindType bindType, Gender gender, String nickName) {
        SdkLogger.debug(getLogTag(), "send() userName = " + username + ", password = ***, regFrom = " + bindType + ", gender = " + gender + ", nickName = " + nickName);
        if (TextUtils.isEmpty(username)) {
            SdkLogger.debug(getLogTag(), "send() userName is empty");
            notifyError("-1", "userName is empty", null);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            SdkLogger.debug(getLogTag(), "send() password is empty");
            notifyError("-1", "password is empty", null);
            return;
        }

        // bindType is an object, so it is checked for null rather than emptiness; its getValue
        // becomes the regfrom field.
        if (bindType == null) {
            SdkLogger.debug(getLogTag(), "send() regFrom is empty");
            notifyError("-1", "regFrom is empty", null);
            return;
        }

        addParam("username", username);
        addParam("password", password);
        addParam("regfrom", bindType.getValue());
        if (gender != null) {
            addParam("gender", gender.getValue());
        }
        // An empty nickname is treated like null and left out.
        if (!TextUtils.isEmpty(nickName)) {
            addParam("nickname", nickName);
        }
        
        performRequest();
    }

    @Override
    public final String getLogTag() {
        return "RegisterRequest";
    }

    @Override
    protected final String getCmd() {
        return "register";
    }

    @Override
    protected final String getCode() {
        return "102";
    }
}
