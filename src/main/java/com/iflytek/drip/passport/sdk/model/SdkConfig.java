package com.iflytek.drip.passport.sdk.model;

/**
 * Passport SDK settings, filled by UserInfoBuilder: the app id is also the aid, and the download
 * id is also the channel (df). The app sets no log tag prefix and
 * no social sign-in keys.
 */
public final class SdkConfig {

    /**
     * Package-private fields, filled by UserInfoBuilder in this package.
     */
    boolean loggedIn;

    String appId;
    String downloadId;
    String userName;
    String email;
    String nickName;
    String phone;

    /**
     * The aid and the app id are one field, so they always match.
     */
    public String getAid() {
        return appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getDownloadId() {
        return downloadId;
    }

    /**
     * Channel, df and download id all return downloadId.
     */
    public String getChannel() {
        return downloadId;
    }

    public String getDf() {
        return downloadId;
    }

    public String getTagPrefix() {
        // An empty string, never null, so the prefix can be concatenated directly.
        return "";
    }

    /**
     * All social sign-in getters return null, so callers must handle null.
     */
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
