package com.iflytek.drip.passport.sdk.listener;

/**
 * Outcome of an account call (send or verify a code, register, update, log out), delivered on the
 * main thread by CallbackDispatcher.
 */
public interface AccountListener {
    /** The server answered "000000". */
    void onResult();

    /** The server refused, or the request failed: error code first, then its message. */
    void onAccessError(String errCode, String errMsg);
}
