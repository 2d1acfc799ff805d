/*
 * Filters raw XML replies for the helper's current request and turns them into an AnonLoginInfo or
 * an error code for the helper's stored callback. A reply whose id differs from owner.requestId is
 * logged and dropped. Every failure path in onSuccess goes through onError, so the same id check
 * and reset apply.
 */
package com.iflytek.login.anonymous;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.xml.tree.XmlDocument;

final class AnonLoginRequestCallback implements ResultCallback {
    final AnonLoginRequestHelper owner;

    AnonLoginRequestCallback(AnonLoginRequestHelper helper) {
        this.owner = helper;
    }

    @Override
    public final void onSuccess(Object object, long id) {
        XmlDocument result = (XmlDocument) object;

        // A reply for an older or unknown id neither resets requestId nor reaches the callback.
        if (owner.requestId != id) {
            SdkLogger.debug("AnonyLoginRequestHelper", "onResult()| not for this request requestId= " + id
                            + " currId= " + owner.requestId);
        } else if (result == null) {
            onError("801706", "", id);
        } else {
            AnonLoginInfo info = AnonLoginRequestHelper.parseResult(result);

            if (info == null) {
                onError("801710", "", id);
            } else {
                // A parsed reply that is not a success passes its own status and description on as
                // the error.
                if (!info.isSuccess()) {
                    onError(info.getStatus(), info.getDesc(), id);
                } else {
                    // Cleared before forwarding, so a new request started from inside the callback
                    // is accepted.
                    owner.requestId = -1;

                    if (owner.callback != null) {
                        owner.callback.onSuccess(info, id);
                    }
                }
            }
        }
    }

    @Override
    public final void onError(String errorCode, String errorDetail, long id) {
        if (owner.requestId != id) {
            SdkLogger.debug("AnonyLoginRequestHelper", "onError()| not for this request requestId= " + id
                            + " currId= " + owner.requestId);
        } else {
            owner.requestId = -1;

            if (owner.callback != null) {
                owner.callback.onError(errorCode, errorDetail, id);
            }
        }
    }
}
