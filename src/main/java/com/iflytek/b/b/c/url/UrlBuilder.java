/*
 * Strategy for building a request URL from request data, and for resolving a base URL.
 */
package com.iflytek.b.b.c.url;

import com.iflytek.b.b.c.callback.RequestInfo;

public interface UrlBuilder<REQUEST> {

    String buildUrl(String url, byte[] postData, String requestTime, REQUEST requestObj, RequestInfo<?> requestInfo);

    String resolveUrl(String originUrl);
}
