/*
 * Builds a URL carrying only the command and request time, ignoring the body and the request
 * object.
 */
package com.iflytek.b.b.c.url;

import com.iflytek.b.b.c.callback.RequestInfo;

import java.text.MessageFormat;

public final class CmdUrlBuilder implements UrlBuilder {

    @Override
    public final String resolveUrl(String originUrl) {
        return originUrl;
    }

    @Override
    public final String buildUrl(String url, byte[] rawParamData, String requestTime, Object requestObj,
                        RequestInfo requestInfo) {
        return MessageFormat.format(url + "?cmd={0}&t={1}", requestInfo.getCommand(),
                requestTime);
    }
}
