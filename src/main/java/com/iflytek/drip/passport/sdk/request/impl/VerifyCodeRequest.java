/*
 * Checks with the server a verification code that the user received for an account. Username and
 * code are required, and an empty one is reported through notifyError, username first. The
 * optional AccountAction goes out as the same flowno field SendVerifyRequest sends, and it is
 * omitted when null. BaseRequest adds cmd verifycode and URL code 106.
 */
package com.iflytek.drip.passport.sdk.request.impl;

import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.model.AccountAction;
import com.iflytek.drip.passport.sdk.request.BaseRequest;

public final class VerifyCodeRequest extends BaseRequest {

    /**
     * 验证验证码
     *
     * @param username   需要操作的帐号（必填）
     * @param code       接收到的验证码（必填）
     * @param verifyType 验证码的用处（可选）
     */
    public final void send(String username, String code, AccountAction verifyType) {
        SdkLogger.debug(getLogTag(), "send() userName = " + username + ", code = " + code + ", verifyType = " + verifyType);
        if (TextUtils.isEmpty(username)) {
            SdkLogger.debug(getLogTag(), "send() userName is empty");
            notifyError("-1", "userName is empty", null);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            SdkLogger.debug(getLogTag(), "send() code is empty");
            notifyError("-1", "code is empty", null);
            return;
        }

        // Params are added only after both checks pass, so a rejected call adds nothing to params.
        addParam("username", username);
        addParam("code", code);
        if (verifyType != null) {
            addParam("flowno", verifyType.getValue());
        }
        
        performRequest();
    }

    @Override
    public final String getLogTag() {
        return "VerifyCodeRequest";
    }

    @Override
    protected final String getCmd() {
        return "verifycode";
    }

    @Override
    protected final String getCode() {
        return "106";
    }
}
