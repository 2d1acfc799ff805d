package com.iflytek.drip.passport.sdk.account;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.listener.AccountListener;
import com.iflytek.drip.passport.sdk.model.UpdateInfo;
import com.iflytek.drip.passport.sdk.request.impl.UpUserRequest;
import com.iflytek.drip.passport.sdk.util.CredentialEncoder;

public final class UpUserHandler {
    /* params */
    /** 用户信息 */
    private UpdateInfo userInfo;

    AccountListener callback;

    /**
     * 构造器
     * 
     * @param userInfo 用户信息
     * @param callback 监听回调
     */
    public UpUserHandler(UpdateInfo userInfo, AccountListener callback) {
        this.userInfo = userInfo;
        this.callback = callback;
    }

    /**
     * 修改用户信息
     */
    public final void upUser() {
        UpUserRequest request = new UpUserRequest();
        request.setCallback(new UpUserResultCallback(this));
        // The password is encrypted only when one is set, so other profile edits leave the
        // password field empty.
        String password = userInfo.getPassword();
        if (!TextUtils.isEmpty(userInfo.getPassword())) {
            /* 用户登录密码修改，加密 */
            String encryptedPassword = CredentialEncoder.encryptCredentials(userInfo.getUserName(), userInfo.getPassword());
            // The caller's object carries the encrypted password only while send reads it, so
            // calling upUser again sends the same password.
            userInfo.setPassword(encryptedPassword);
        }
        request.send(userInfo);
        userInfo.setPassword(password);
    }
}
