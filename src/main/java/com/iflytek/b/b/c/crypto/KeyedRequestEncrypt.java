/*
 * Derives an eight-byte key from the key string and runs data through CipherUtils with it; setKey
 * only stores the string, and the bytes are built on encrypt.
 */
package com.iflytek.b.b.c.crypto;

import com.iflytek.common.lib.util.crypto.CipherUtils;

public final class KeyedRequestEncrypt implements RequestEncrypt {
    /**
     * Filled only by encrypt, so decrypt reuses whatever the latest encrypt call derived; encrypt
     * must run at least once after setKey before decrypt.
     */
    private byte[] keyBytes;
    private String key;

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        String key = this.key;

        // Fixed five-byte prefix followed by the last three characters of the key string
        byte[] keyHeader = new byte[8];
        keyHeader[0] = 0x00;
        keyHeader[1] = 0x00;
        keyHeader[2] = 0x00;
        keyHeader[3] = 0x00;
        keyHeader[4] = 0x00;
        keyHeader[5] = 0x00;
        keyHeader[6] = 0x00;
        keyHeader[7] = 0x00;
        // Needs a non-null key of at least three characters, or charAt throws; each char is cast
        // to byte, keeping only its low eight bits.
        keyHeader[5] = (byte) key.charAt(key.length() - 3);
        keyHeader[6] = (byte) key.charAt(key.length() - 2);
        keyHeader[7] = (byte) key.charAt(key.length() - 1);

        keyBytes = keyHeader;

        return CipherUtils.encrypt(data, keyBytes);
    }

    @Override
    public byte[] decrypt(byte[] data) {
        return CipherUtils.decrypt(data, keyBytes);
    }
}
