package com.iflytek.sdk.core.http.handle;

import com.iflytek.sdk.core.http.callback.RequestCallback;

/**
 * Stand-in for the maker's HTTP client library (not served by any registry): one HTTP request.
 */
public interface RequestHandle {
    void setRequestCallback(RequestCallback callback);

    void setTag(String tag);

    void setContentType(String contentType);

    long getRequestId();

    void get(String url);

    void post(String url, byte[] body);
}
