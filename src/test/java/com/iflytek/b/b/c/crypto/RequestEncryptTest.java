/*
 * Tests both request codecs on a small XML body. The gzip codec must change the bytes, restore
 * them, and let an unpacked reply through. The keyed codec must restore a body only with the key
 * it was sealed under.
 */
package com.iflytek.b.b.c.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class RequestEncryptTest {
    private static final byte[] BODY = "<request><cmd>anonlogin</cmd></request>".getBytes(StandardCharsets.UTF_8);

    @Test
    public void gzipRoundTripsAndPassesAPlainReplyThrough() {
        GZipRequestEncrypt codec = new GZipRequestEncrypt();
        byte[] packed = codec.encrypt(BODY);
        assertFalse(Arrays.equals(BODY, packed));
        assertArrayEquals(BODY, codec.decrypt(packed));
        // Decrypting bytes that were never packed returns them unchanged.
        assertArrayEquals(BODY, codec.decrypt(BODY));
    }

    @Test
    public void keyedCodecRoundTripsOnlyWithTheSameRequestTime() {
        KeyedRequestEncrypt codec = new KeyedRequestEncrypt();
        codec.setKey("20261212203000");
        byte[] sealed = codec.encrypt(BODY);
        assertFalse(Arrays.equals(BODY, sealed));
        assertArrayEquals(BODY, codec.decrypt(sealed));

        // A second codec with a key that differs only in its last digits.
        KeyedRequestEncrypt other = new KeyedRequestEncrypt();
        other.setKey("20261212203999");
        other.encrypt(BODY);
        // A wrong key may either throw IllegalStateException or give other bytes; both pass, and
        // only getting BODY back fails.
        try {
            assertFalse(Arrays.equals(BODY, other.decrypt(sealed)));
        } catch (IllegalStateException expected) {
            return;
        }
        fail("a reply sealed under another time must not open");
    }
}
