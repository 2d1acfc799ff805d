/*
 * Reports the outcome of a user-info update to the UpUserHandler's AccountListener. Status 000000
 * calls notifyComplete, while any other status or a transport error in onError passes the code and
 * message to notifyResult.
 */
package com.iflytek.drip.passport.sdk.account;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.drip.passport.sdk.util.CallbackDispatcher;
import com.iflytek.drip.passport.sdk.util.XmlUtils;

final class UpUserResultCallback implements ResultCallback {
    /**
     * The handler whose callback field receives the result; it is read at reply time.
     */
    final UpUserHandler owner;

    UpUserResultCallback(UpUserHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object xmlTree, long httpCode) {
        // Any object other than an XmlDocument makes this cast throw ClassCastException.
        XmlDocument xmlDoc = (XmlDocument) xmlTree;
        SdkLogger.debug("UpUserHandler", "onResult() xmlDoc = " + xmlDoc);
        String errCode = XmlUtils.parseStatusCode(xmlDoc);
        String errMsg = XmlUtils.parseDescription(xmlDoc);

        // Only this exact code counts as success; a null code falls to the failure branch.
        if ("000000".equals(errCode)) {
            SdkLogger.debug("UpUserHandler", "onResult() account access success");
            CallbackDispatcher.notifyComplete(owner.callback);
        } else {
            SdkLogger.debug("UpUserHandler", "onResult() account access error, errCode = " + errCode + ", errMsg = "
                    + errMsg);
            CallbackDispatcher.notifyResult(owner.callback, errCode, errMsg);
        }
    }

    @Override
    public final void onError(String errCode, String errMsg, long httpCode) {
        SdkLogger.debug("UpUserHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        CallbackDispatcher.notifyResult(owner.callback, errCode, errMsg);
    }
}
