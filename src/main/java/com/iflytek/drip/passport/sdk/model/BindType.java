/*
 * Maps each way of binding an account to the string code that getValue returns.
 */
package com.iflytek.drip.passport.sdk.model;

public enum BindType {
    PHONE("2"),
    WEIBO("4"),
    QQ("6"),
    WEXIN("8");

    private String value;

    BindType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
