/*
 * Converts the reply to a send-code request into a call on the handler's AccountListener. Status
 * 000000 gives notifyComplete, and any other status gives notifyResult with the parsed code and
 * description. Transport failures in onError take the same notifyResult path, so the listener sees
 * one error shape either way.
 */
package com.iflytek.drip.passport.sdk.account;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.drip.passport.sdk.util.CallbackDispatcher;
import com.iflytek.drip.passport.sdk.util.XmlUtils;

final class SendVerifyCodeResultCallback implements ResultCallback {
    /* params */
    final SendVerifyCodeHandler owner;

    /**
     * 构造器
     * 
     * @param owner 调用者
     */
    SendVerifyCodeResultCallback(SendVerifyCodeHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object xmlTree, long httpCode) {
        // Any object other than an XmlDocument makes this cast throw ClassCastException.
        XmlDocument xmlDoc = (XmlDocument) xmlTree;
        SdkLogger.debug("SendVerifyCodeHandler", "onResult() xmlDoc = " + xmlDoc);
        String errCode = XmlUtils.parseStatusCode(xmlDoc);
        String errMsg = XmlUtils.parseDescription(xmlDoc);

        // The constant comes first, so a null parsed code counts as failure rather than throwing.
        if ("000000".equals(errCode)) {
            SdkLogger.debug("SendVerifyCodeHandler", "onResult() account access success");
            CallbackDispatcher.notifyComplete(owner.callback);
        } else {
            SdkLogger.debug("SendVerifyCodeHandler", "onResult() account access error, errCode = " + errCode + ", errMsg = "
                    + errMsg);
            CallbackDispatcher.notifyResult(owner.callback, errCode, errMsg);
        }
    }

    @Override
    public final void onError(String errCode, String errMsg, long httpCode) {
        SdkLogger.debug("SendVerifyCodeHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        CallbackDispatcher.notifyResult(owner.callback, errCode, errMsg);
    }
}
