/*
 * Reads the status code and description from the logout reply. Status 000000 triggers
 * notifyComplete with no data, while any other status, or a transport error in onError, passes the
 * code and message to notifyResult. The owner's callback field is read only when a reply arrives.
 */
package com.iflytek.drip.passport.sdk.account;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.drip.passport.sdk.util.CallbackDispatcher;
import com.iflytek.drip.passport.sdk.util.XmlUtils;

/**
 * Turns the logout reply into a call on the owner's callback.
 */
final class LogoutResultCallback implements ResultCallback {
    /* params */
    final LogoutHandler owner;

    /**
     * 构造器
     * 
     * @param owner 调用者
     */
    LogoutResultCallback(LogoutHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object xmlTree, long httpCode) {
        // Any object other than an XmlDocument makes this cast throw ClassCastException.
        XmlDocument xmlDoc = (XmlDocument) xmlTree;
        SdkLogger.debug("LogoutHandler", "onResult() xmlDoc = " + xmlDoc);
        String errCode = XmlUtils.parseStatusCode(xmlDoc);
        String errMsg = XmlUtils.parseDescription(xmlDoc);
        // The constant comes first, so a null parsed code counts as failure rather than throwing.
        if ("000000".equals(errCode)) {
            SdkLogger.debug("LogoutHandler", "onResult() account access success");
            CallbackDispatcher.notifyComplete(owner.callback);
        } else {
            SdkLogger.debug("LogoutHandler", "onResult() account access error, errCode = " + errCode + ", errMsg = " + errMsg);
            CallbackDispatcher.notifyResult(owner.callback, errCode, errMsg);
        }
    }

    @Override
    public final void onError(String errCode, String errMsg, long httpCode) {
        SdkLogger.debug("LogoutHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        CallbackDispatcher.notifyResult(owner.callback, errCode, errMsg);
    }
}
