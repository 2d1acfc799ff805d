package com.iflytek.drip.passport.sdk.model;

/**
 * Passport SDK settings, filled by UserInfoBuilder: the session id is the app id (aid) and the
 * user id is the download id, which is also the channel (df). The app sets no log tag prefix and
 * no social sign-in keys.
 */
public final class SdkConfig {

    boolean loggedIn;

    String sessionId;
    String userId;
    String userName;
    String email;
    String nickName;
    String phone;

    public String getAid() {
        return sessionId;
    }

    public String getAppId() {
        return sessionId;
    }

    public String getDownloadId() {
        return userId;
    }

    public String getChannel() {
        return userId;
    }

    public String getDf() {
        return userId;
    }

    public String getTagPrefix() {
        return "";
    }

    public String getSnsAppId() {
        return null;
    }

    public String getSnsAppKey() {
        return null;
    }

    public String getSnsAppSecret() {
        return null;
    }

    public String getSnsRedirectUrl() {
        return null;
    }
}
