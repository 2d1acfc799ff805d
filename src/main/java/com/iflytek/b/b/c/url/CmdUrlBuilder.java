package com.iflytek.b.b.c.url;

import com.iflytek.b.b.c.callback.RequestInfo;

import java.text.MessageFormat;

public final class CmdUrlBuilder implements UrlBuilder {

    @Override
    public final String resolveUrl(String originUrl) {
        return originUrl;
    }

    @Override
    public final String buildUrl(String url, byte[] rawParamData, String rsaEncryptKey, Object requestObj,
                        RequestInfo requestFact) {
        return MessageFormat.format(url + "?cmd={0}&t={1}", requestFact.getCommand(),
                rsaEncryptKey);
    }
}
