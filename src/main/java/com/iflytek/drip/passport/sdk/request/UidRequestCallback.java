/*
 * Resumes a BaseRequest that was held back for a missing uid. On success and on failure alike it
 * starts the request with the request's own tag hash, url and params.
 */
package com.iflytek.drip.passport.sdk.request;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.util.UidCallback;

final class UidRequestCallback implements UidCallback {
    
    final BaseRequest request;

    UidRequestCallback(BaseRequest request) {
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        SdkLogger.debug(request.getLogTag(), "onGetUid() request uid success");
        request.startRequest(request.getLogTag().hashCode(), request.url, request.params);
    }

    @Override
    public final void onFailure() {
        SdkLogger.debug(request.getLogTag(), "onError() request uid fail");
        // Failure takes the same path as success, so the request still goes out, with an empty uid
        // in the base block.
        request.startRequest(request.getLogTag().hashCode(), request.url, request.params);
    }
    
}
