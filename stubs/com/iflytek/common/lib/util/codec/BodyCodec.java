package com.iflytek.common.lib.util.codec;

import com.iflytek.common.lib.util.zip.GZipUtils;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for the maker's passport body codec (not served by any registry): the request and
 * reply bodies of the passport server are gzipped. The stand-in server uses the same class.
 */
public final class BodyCodec {
    private BodyCodec() {
    }

    public static byte[] encode(byte[] data) {
        return GZipUtils.compress(data);
    }

    public static byte[] decode(byte[] data) {
        try {
            return GZipUtils.decompress(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
