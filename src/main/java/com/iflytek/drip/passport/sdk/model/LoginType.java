package com.iflytek.drip.passport.sdk.model;

/**
 * Types of log-in method.
 */
public enum LoginType {

    /**
     * Phone with SMS code.
     */
    PHONE_CODE("1"),

    /**
     * Phone with password.
     */
    PHONE_WITH_PASSWORD("2"),
    WEXIN("6"),
    WEIBO("7"),
    QQ("8");

    /**
     * Codes skip values, so look values up through getValue and not by ordinal.
     */
    private String value;

    LoginType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
