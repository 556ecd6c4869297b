package com.gardatia.util;

/** Hex text of bytes (com.s.dz.ByteUtils), null for no bytes. */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static String toHex(byte[] bytes) {
        return bytes == null ? null : com.s.dz.ByteUtils.toHex(bytes);
    }
}
