/*
 * Asks the server to send a verification code to an account. The username is required. The
 * optional AccountAction becomes a flowno field naming what the code is for, and it is left out
 * when null. VerifyCodeRequest sends the same flowno field when checking the code.
 */
package com.iflytek.drip.passport.sdk.request.impl;

import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.model.AccountAction;
import com.iflytek.drip.passport.sdk.request.BaseRequest;

public final class SendVerifyRequest extends BaseRequest {

    /**
     * 发送验证码
     *
     * @param username      需要做操作的帐号（必填）
     * @param accountAction 验证码的用处（可选）
     */
    public final void send(String username, AccountAction accountAction) {
        SdkLogger.debug(getLogTag(), "send() userName = " + username + ", verifyType = " + accountAction);
        if (TextUtils.isEmpty(username)) {
            SdkLogger.debug(getLogTag(), "send() userName is empty");
            notifyError("-1", "userName is empty", null);
            return;
        }

        addParam("username", username);
        if (accountAction != null) {
            addParam("flowno", accountAction.getValue());
        }

        performRequest();
    }

    @Override
    public final String getLogTag() {
        return "SendVerifyRequest";
    }

    @Override
    protected final String getCmd() {
        return "sendcode";
    }

    @Override
    protected final String getCode() {
        // Becomes c=105 in the URL.
        return "105";
    }
}
