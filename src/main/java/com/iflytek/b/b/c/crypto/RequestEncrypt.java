/*
 * Pluggable reversible transform applied to request bytes, configured by a key.
 */
package com.iflytek.b.b.c.crypto;

public interface RequestEncrypt {
    void setKey(String key);

    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
