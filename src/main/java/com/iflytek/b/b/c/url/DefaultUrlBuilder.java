package com.iflytek.b.b.c.url;

import com.iflytek.b.b.c.callback.RequestInfo;

import java.text.MessageFormat;

public class DefaultUrlBuilder<REQUEST> implements UrlBuilder<REQUEST> {
    @Override
    public String buildUrl(String url, byte[] rawParamData, String rsaEncryptKey, REQUEST requestObj,
                           RequestInfo<?> requestBase) {
        return MessageFormat.format(url + "?c={0}&v={1}&t={2}", requestBase.getCommand(),
                requestBase.getVersion(), rsaEncryptKey);
    }

    @Override
    public final String resolveUrl(String originUrl) {
        return originUrl;
    }
}
