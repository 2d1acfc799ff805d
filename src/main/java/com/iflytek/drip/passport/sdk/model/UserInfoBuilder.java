package com.iflytek.drip.passport.sdk.model;

/**
 * Collects login state and produces an SdkConfig. Fields that have no setter stay null in the
 * result.
 */
public final class UserInfoBuilder {

    private boolean loggedIn;

    private String sessionId;
    private String userId;
    private String userName;
    private String email;
    private String nickName;
    private String phone;

    public UserInfoBuilder() {
        // Starts as not logged in until markLoggedIn is called.
        this.loggedIn = false;
    }

    public final void prepare() {
        this.loggedIn = true;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Copies the current fields, so later setter calls do not change a config already built.
     */
    public final SdkConfig build() {
        SdkConfig config = new SdkConfig();
        config.loggedIn = this.loggedIn;
        config.sessionId = this.sessionId;
        config.userId = this.userId;
        config.userName = this.userName;
        config.email = this.email;
        config.nickName = this.nickName;
        config.phone = this.phone;
        return config;
    }

}
