/*
 * Receives the outcome of UidChecker's uid check: ready or error.
 */
package com.iflytek.voiceplatform.request.response;

public interface UidCheckCallback {
    void onUidReady();

    void onUidError();
}
