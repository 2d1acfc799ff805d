/*
 * Collects the login flag and the app and download ids, and copies them into a new SdkConfig on
 * build. loggedIn starts false and only markLoggedIn sets it.
 */
package com.iflytek.drip.passport.sdk.model;

public final class UserInfoBuilder {

    private boolean loggedIn;

    private String appId;
    private String downloadId;
    private String userName;
    private String email;
    private String nickName;
    private String phone;

    public UserInfoBuilder() {
        this.loggedIn = false;
    }

    public final void markLoggedIn() {
        this.loggedIn = true;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * Each call makes a fresh SdkConfig, so setter calls made after a build do not change configs
     * already returned.
     */
    public final SdkConfig build() {
        SdkConfig config = new SdkConfig();
        config.loggedIn = this.loggedIn;
        config.appId = this.appId;
        config.downloadId = this.downloadId;
        config.userName = this.userName;
        config.email = this.email;
        config.nickName = this.nickName;
        config.phone = this.phone;
        return config;
    }

}
