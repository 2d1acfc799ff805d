/*
 * Implements RequestEncrypt as plain gzip compression and decompression, with no key involved.
 */
package com.iflytek.b.b.c.crypto;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.common.lib.util.zip.GZipUtils;

public final class GZipRequestEncrypt implements RequestEncrypt {
    @Override
    public void setKey(String key) {

    }

    @Override
    public byte[] encrypt(byte[] data) {
        return GZipUtils.compress(data);
    }

    @Override
    public byte[] decrypt(byte[] data) {
        byte[] result = null;
        // Null or empty input is logged as a warning and yields null.
        if (data != null && data.length > 0) {
            try {
                result = GZipUtils.decompress(data);
            } catch (Exception e) {
                SdkLogger.error("GZipRequestEncrypt", "decrypt failed", e);
                // Bytes that fail to decompress are returned unchanged, so a caller may get the
                // original data back instead of an error.
                result = data;
            }
        } else {
            SdkLogger.warn("GZipRequestEncrypt", "decrypt()| data is null");
        }

        return result;
    }
}
