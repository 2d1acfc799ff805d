package com.iflytek.login.anonymous;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;

/**
 * Fans one network result out to every waiting caller, then clears requestId so the next request
 * starts a new round.
 */
final class AnonLoginCallback implements ResultCallback {
    final AnonLoginImpl owner;

    AnonLoginCallback(AnonLoginImpl impl) {
        this.owner = impl;
    }

    @Override
    public final void onSuccess(Object res, long id) {
        AnonLoginInfo result = (AnonLoginInfo) res;
        SdkLogger.debug("AnonyLoginImpl", "onResult()| result= " + result + " id= " + id);

        // A null result is reported to every caller as error 801706.
        if (result != null) {
            // pendingCallbacks is never cleared here, so its entries are told of every result.
            for (ResultCallback<AnonLoginInfo> callback : owner.pendingCallbacks) {
                callback.onSuccess(result, owner.requestId);
            }
            for (ResultCallback<AnonLoginInfo> callback : owner.callbacks) {
                callback.onSuccess(result, owner.requestId);
            }
            owner.callbacks.clear();
        } else {
            for (ResultCallback<AnonLoginInfo> callback : owner.pendingCallbacks) {
                callback.onError("801706", "", owner.requestId);
            }
            for (ResultCallback<AnonLoginInfo> callback : owner.callbacks) {
                callback.onError("801706", "", owner.requestId);
            }
            owner.callbacks.clear();
        }

        // Reset after notifying, so a caller that requests again from inside a callback joins the
        // old round and is cleared with it.
        owner.requestId = -1;
    }

    @Override
    public final void onError(String errorCode, String errorDetail, long id) {
        SdkLogger.debug("AnonyLoginImpl", "onError errorCode = " + errorCode + " id = " + id);

        for (ResultCallback<AnonLoginInfo> callback : owner.pendingCallbacks) {
            callback.onError(errorCode, errorDetail, owner.requestId);
        }

        for (ResultCallback<AnonLoginInfo> callback : owner.callbacks) {
            callback.onError(errorCode, errorDetail, owner.requestId);
        }

        owner.callbacks.clear();

        owner.requestId = -1;
    }
}
