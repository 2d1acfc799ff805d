/*
 * Tells a requestUid caller whether a uid is now available; it carries no data.
 */
package com.iflytek.drip.passport.sdk.util;

public interface UidCallback {
    void onSuccess();
    void onFailure();
}
