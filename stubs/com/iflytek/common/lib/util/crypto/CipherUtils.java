package com.iflytek.common.lib.util.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the maker's utility library (not served by any registry): the body cipher with an
 * 8-byte key, here DES/ECB/PKCS5Padding. The stand-in server uses the same.
 * A failure (such as a reply that is not enciphered) throws IllegalStateException.
 */
public final class CipherUtils {
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private CipherUtils() {
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "DES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("cipher failed", e);
        }
    }
}
