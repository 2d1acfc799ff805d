package com.iflytek.sdk.core.http.callback;

import com.iflytek.sdk.core.http.handle.RequestHandle;

/**
 * Stand-in for the maker's HTTP client library: the events of one request, in the order
 * onResponseStart, then onResult or onError, then onRequestEnd.
 */
public interface RequestCallback {
    void onResponseStart();

    void onResult(byte[] data, RequestHandle handle);

    void onError(String code, String detail, RequestHandle handle);

    void onRequestEnd();
}
