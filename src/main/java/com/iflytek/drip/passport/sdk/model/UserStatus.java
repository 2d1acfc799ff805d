package com.iflytek.drip.passport.sdk.model;

/**
 * User status.
 */
public enum UserStatus {

    /**
     * Has expired.
     */
    EXPIRE("0"),

    /**
     * Activated/Normal.
     */
    NORMAL("1"),

    /**
     * Invalid.
     */
    INVALID("2"),

    /**
     * Not activated.
     */
    INACTIVE("3"),

    /**
     * Has frozen.
     */
    FREEZE("4");

    /**
     * Wire code for each status; "1" is the normal, active state.
     */
    private String value;

    UserStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
