/*
 * Turns the login reply into a call on the owner's listener. A success status yields parsed user
 * info, and anything else yields the error code and message. It holds the owning LoginHandler, so
 * the listener is read when the reply arrives.
 */
package com.iflytek.drip.passport.sdk.account;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.util.ListenerDispatcher;
import com.iflytek.drip.passport.sdk.util.XmlUtils;

final class LoginResultCallback implements ResultCallback {
    /* params */
    final LoginHandler owner;

    /**
     * 构造器
     * 
     * @param owner 调用者
     */
    LoginResultCallback(LoginHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object xmlTree, long httpCode) {
        // Any object other than an XmlDocument makes this cast throw ClassCastException.
        XmlDocument xmlDoc = (XmlDocument) xmlTree;
        SdkLogger.debug("LoginHandler", "onResult() xmlDoc = " + xmlDoc);
        String errCode = XmlUtils.parseStatusCode(xmlDoc);
        String errMsg = XmlUtils.parseDescription(xmlDoc);
        // The constant is on the left, so a null status code from parsing falls to the failure
        // branch instead of throwing.
        if ("000000".equals(errCode)) {
            UserInfo userInfo = XmlUtils.parseUserInfo(xmlDoc);
            SdkLogger.debug("LoginHandler", "onResult() loginWithPassword success, userInfo = " + userInfo);
            ListenerDispatcher.dispatchUserInfo(owner.listener, userInfo);
        } else {
            SdkLogger.debug("LoginHandler", "onResult() loginWithPassword fail, errCode = " + errCode + ", errMsg = " + errMsg);
            ListenerDispatcher.dispatchResult(owner.listener, errCode, errMsg);
        }
    }

    @Override
    public final void onError(String errCode, String errMsg, long httpCode) {
        // Transport-level failures reach the listener the same way as a non-success status,
        // through dispatchResult.
        SdkLogger.debug("LoginHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        ListenerDispatcher.dispatchResult(owner.listener, errCode, errMsg);
    }
}
