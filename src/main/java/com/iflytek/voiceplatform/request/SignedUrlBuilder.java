/*
 * Extends the default URL building by appending the request signature as the "s" query parameter.
 */
package com.iflytek.voiceplatform.request;

import com.iflytek.b.b.c.callback.RequestInfo;
import com.iflytek.b.b.c.url.DefaultUrlBuilder;
import com.iflytek.voiceplatform.PlatformConfig;

import org.json.JSONObject;

/**
 * 签名url拼接
 */
public final class SignedUrlBuilder extends DefaultUrlBuilder {

    @Override
    public String buildUrl(String base, byte[] body,
            String timestamp, Object customParam, RequestInfo info) {
        // customParam must be a JSONObject or null, otherwise the cast throws ClassCastException.
        String url = super.buildUrl(base, body, timestamp, (JSONObject) customParam, info);

        // The user id is passed as an empty string, and a null signature is appended as the text
        // "null".
        return url + "&s=" + SignUtils.generateSignature(body,
            timestamp, PlatformConfig.getAppId(), "");
    }
}
