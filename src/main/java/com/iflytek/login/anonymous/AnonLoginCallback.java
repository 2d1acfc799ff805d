package com.iflytek.login.anonymous;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;

/**
 * Clears requestId, then fans one network result out to every waiting caller, so a request made
 * meanwhile starts a new round.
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
        // Reset before notifying, so a caller that requests again from inside a callback or from
        // another thread sends a new request; each caller is removed only once it is told.
        owner.requestId = -1;

        // A null result is reported to every caller as error 801706.
        if (result != null) {
            // pendingCallbacks is never cleared here, so its entries are told of every result.
            for (ResultCallback<AnonLoginInfo> callback : owner.pendingCallbacks) {
                callback.onSuccess(result, id);
            }
            for (ResultCallback<AnonLoginInfo> callback : owner.callbacks) {
                owner.callbacks.remove(callback);
                callback.onSuccess(result, id);
            }
        } else {
            for (ResultCallback<AnonLoginInfo> callback : owner.pendingCallbacks) {
                callback.onError("801706", "", id);
            }
            for (ResultCallback<AnonLoginInfo> callback : owner.callbacks) {
                owner.callbacks.remove(callback);
                callback.onError("801706", "", id);
            }
        }
    }

    @Override
    public final void onError(String errorCode, String errorDetail, long id) {
        SdkLogger.debug("AnonyLoginImpl", "onError errorCode = " + errorCode + " id = " + id);
        owner.requestId = -1;

        for (ResultCallback<AnonLoginInfo> callback : owner.pendingCallbacks) {
            callback.onError(errorCode, errorDetail, id);
        }

        for (ResultCallback<AnonLoginInfo> callback : owner.callbacks) {
            owner.callbacks.remove(callback);
            callback.onError(errorCode, errorDetail, id);
        }
    }
}
