/*
 * Reports a registration reply to the RegisterHandler's AccountListener. Success status 000000
 * calls notifyComplete, and any other status or a transport error passes the code and message to
 * notifyResult. It keeps the owner so the listener is looked up when the reply arrives.
 */
package com.iflytek.drip.passport.sdk.account;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.drip.passport.sdk.util.CallbackDispatcher;
import com.iflytek.drip.passport.sdk.util.XmlUtils;

final class RegisterResultCallback implements ResultCallback {
    /* params */
    final RegisterHandler owner;

    /**
     * 构造器
     * 
     * @param owner 调用者
     */
    RegisterResultCallback(RegisterHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object xmlTree, long httpCode) {
        // Any object other than an XmlDocument makes this cast throw ClassCastException.
        XmlDocument xmlDoc = (XmlDocument) xmlTree;
        SdkLogger.debug("RegisterHandler", "onResult() xmlDoc = " + xmlDoc);
        String errCode = XmlUtils.parseStatusCode(xmlDoc);
        String errMsg = XmlUtils.parseDescription(xmlDoc);

        // A null status code from parsing fails this check and is reported through notifyResult
        // with the null code.
        if ("000000".equals(errCode)) {
            SdkLogger.debug("RegisterHandler", "onResult() account access success");
            CallbackDispatcher.notifyComplete(owner.callback);
        } else {
            SdkLogger.debug("RegisterHandler", "onResult() account access error, errCode = " + errCode + ", errMsg = "
                    + errMsg);
            CallbackDispatcher.notifyResult(owner.callback, errCode, errMsg);
        }
    }

    @Override
    public final void onError(String errCode, String errMsg, long httpCode) {
        SdkLogger.debug("RegisterHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        CallbackDispatcher.notifyResult(owner.callback, errCode, errMsg);
    }
}
