package com.iflytek.drip.passport.sdk.model;

public enum AccountAction {

    /**
     * account register.
     */
    REGISTER("0"),
    /**
     * forget password via phone number
     */
    FIND_PASSWORD_PHONE("1"),
    /**
     * bind phone
     */
    BIND_PHONE("2"),
    /**
     * login
     */
    LOGIN("3");

    /**
     * Action codes "0" to "3" sent to the server; do not renumber them.
     */
    private String value;

    AccountAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
