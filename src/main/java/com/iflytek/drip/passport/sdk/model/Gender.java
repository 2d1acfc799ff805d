package com.iflytek.drip.passport.sdk.model;

/**
 * Gender of a user.
 */
public enum Gender {

    /**
     * Unknown gender.
     */
    UNKNOWN("0"),

    /**
     * Female.
     */
    FEMALE("1"),

    /**
     * Male.
     */
    MALE("2");

    /**
     * The wire value sent for each gender; declaration order does not matter.
     */
    private String value;

    Gender(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
