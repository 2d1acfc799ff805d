package com.iflytek.voicetrain.suggest;

import com.iflytek.b.b.c.callback.RequestInfo;
import com.iflytek.b.b.c.url.UrlBuilder;

import java.text.MessageFormat;

/**
 * 请求地址格式化类
 */
final class SuggestUrlFormatter implements UrlBuilder {
    /**
     * Holds the helper that made it, though neither method reads it.
     */
    final SuggestRequestHelper helper;

    SuggestUrlFormatter(SuggestRequestHelper helper) {
        this.helper = helper;
    }

    /**
     * 原样返回地址
     *
     * @param url 原始地址
     * @return 原始地址
     */
    @Override
    public final String resolveUrl(String url) {
        return url;
    }


    /**
     * 构建请求地址，附加 t 参数
     *
     * @param url             原始地址
     * @param encodedAudioUrl t 参数的值
     * @return 请求地址
     */
    @Override
    public final String buildUrl(String url, byte[] picSeed, String encodedAudioUrl, Object extra, RequestInfo params) {
        // The value is put in by MessageFormat with no URL encoding, so a quote in url changes the
        // pattern.
        return MessageFormat.format(url + "?t={0}",encodedAudioUrl);
    }
}
