package com.s.util;

import com.s.dz.ByteUtils;

/**
 * Wraps a byte array to read it as hex.
 */
public final class HexBytes {
    private final byte[] bytes;

    private HexBytes(final byte[] bytes) {
        this.bytes = bytes;
    }

    public static HexBytes wrap(final byte[] bytes) {
        return new HexBytes(bytes);
    }

    /**
     * Upper-case hex, two digits a byte; a null array throws NullPointerException.
     */
    public String toHex() {
        return ByteUtils.toHex(bytes);
    }
}
