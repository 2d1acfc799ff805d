/*
 * Maps the code-check reply to the VerifyCodeHandler's AccountListener. Status 000000 calls
 * notifyComplete, and any other status, or a transport error in onError, passes the code and
 * message to notifyResult. The listener is taken from the owner when the reply arrives.
 */
package com.iflytek.drip.passport.sdk.account;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.drip.passport.sdk.util.CallbackDispatcher;
import com.iflytek.drip.passport.sdk.util.XmlUtils;

final class VerifyCodeResultCallback implements ResultCallback {
    /* params */
    final VerifyCodeHandler owner;

    /**
     * 构造器
     * 
     * @param owner 调用者
     */
    VerifyCodeResultCallback(VerifyCodeHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object xmlTree, long httpCode) {
        // Any object other than an XmlDocument makes this cast throw ClassCastException.
        XmlDocument xmlDoc = (XmlDocument) xmlTree;
        SdkLogger.debug("VerifyCodeHandler", "onResult() xmlDoc = " + xmlDoc);
        String errCode = XmlUtils.parseStatusCode(xmlDoc);
        String errMsg = XmlUtils.parseDescription(xmlDoc);

        // The constant comes first, so a null parsed code fails the check instead of throwing.
        if ("000000".equals(errCode)) {
            SdkLogger.debug("VerifyCodeHandler", "onResult() account access success");
            CallbackDispatcher.notifyComplete(owner.callback);
        } else {
            SdkLogger.debug("VerifyCodeHandler", "onResult() account access error, errCode = " + errCode + ", errMsg = "
                    + errMsg);
            CallbackDispatcher.notifyResult(owner.callback, errCode, errMsg);
        }
    }

    @Override
    public final void onError(String errCode, String errMsg, long httpCode) {
        SdkLogger.debug("VerifyCodeHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        CallbackDispatcher.notifyResult(owner.callback, errCode, errMsg);
    }
}
