/*
 * Receives the anonymous-login result for its UidCache, clears that cache's requesting flag,
 * stores a non-empty uid and reports success or failure to the callback the cache holds at that
 * moment.
 */
package com.iflytek.drip.passport.sdk.util;

import android.text.TextUtils;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.login.anonymous.AnonLoginInfo;

final class AnonLoginCallback implements ResultCallback {

    final UidCache owner;

    AnonLoginCallback(UidCache uidCache) {
        owner = uidCache;
    }

    @Override
    public void onSuccess(Object result, long id) {
        AnonLoginInfo info = (AnonLoginInfo) result;

        // Cleared before any branch, so a new requestUid can start even when the result is null or
        // has no uid.
        owner.setRequesting(false);

        if(info != null){
            SdkLogger.debug("UidCacheUtil", "onAnonlogin info = " + info.toString());
            // A result with an empty uid counts as failure and leaves the cached uid as it was.
            if (TextUtils.isEmpty(info.getUid())) {
                if (owner.callback != null) {
                    owner.callback.onFailure();
                }
            } else {
                owner.setUid(info.getUid());
                if (owner.callback != null) {
                    owner.callback.onSuccess();
                }
            }

        } else {
            SdkLogger.debug("UidCacheUtil", "onAnonlogin result is empty");
            if (owner.callback != null) {
                owner.callback.onFailure();
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorDetail, long id) {
        owner.setRequesting(false);
        if (owner.callback != null) {
            owner.callback.onFailure();
        }
    }
}
