package com.iflytek.drip.passport.sdk.util;

import android.text.TextUtils;

import com.iflytek.sdk.common.util.checksum.FileChecksum;

/**
 * Builds the password value from a user name and password, using FileChecksum digests.
 */
public final class CredentialEncoder {

    /**
     * Hashes the password digest together with the user name and its reverse,
     * then returns the reversed digest.
     */
    public static String encryptCredentials(String userName, String password) {
        // Both inputs must be non-empty; null or "" throws IllegalArgumentException before any
        // hashing.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            throw new IllegalArgumentException("userName or password can not be empty");
        }

        // getBytes uses the platform default charset, so non-ASCII input depends on that charset.
        String shaPassword = FileChecksum.checksum(password.getBytes());
        String reversed = new StringBuffer(userName).reverse().toString();
        // For user "ab" the mix is "ab" + digest(password) + "ba".
        String mixedPassword = userName + shaPassword + reversed;

        String shaMixed = FileChecksum.checksum(mixedPassword.getBytes());
        return new StringBuffer(shaMixed).reverse().toString();
    }

}
