/*
 * Adds command, version and time to the URL as the c, v and t parameters, while resolveUrl returns
 * the URL unchanged and cannot be overridden.
 */
package com.iflytek.b.b.c.url;

import com.iflytek.b.b.c.callback.RequestInfo;

import java.text.MessageFormat;

public class DefaultUrlBuilder<REQUEST> implements UrlBuilder<REQUEST> {
    @Override
    public String buildUrl(String url, byte[] rawParamData, String requestTime, REQUEST requestObj,
                           RequestInfo<?> requestInfo) {
        return MessageFormat.format(url + "?c={0}&v={1}&t={2}", requestInfo.getCommand(),
                requestInfo.getVersion(), requestTime);
    }

    @Override
    public final String resolveUrl(String originUrl) {
        return originUrl;
    }
}
