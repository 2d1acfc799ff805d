package com.iflytek.drip.passport.sdk.sns.config;

/**
 * Stand-in for the social sign-in SDK's settings builder (an outside service): it holds the
 * values, and build() hands itself to SnsManager.init.
 */
public final class SnsConfigBuilder {
    private String appId;
    private String appKey;
    private String appSecret;
    private String redirectUrl;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public SnsConfigBuilder build() {
        return this;
    }
}
