package com.iflytek.b.b.c.url;

import com.iflytek.b.b.c.callback.RequestInfo;

public interface UrlBuilder<REQUEST> {

    String buildUrl(String url, byte[] postData, String ak, REQUEST requestObj, RequestInfo<?> rb);

    String resolveUrl(String originUrl);
}
