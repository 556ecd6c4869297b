package com.s.util;

import com.s.dz.ByteUtils;

/**
 * Wraps a copy of a byte array to read it as hex, and in slices.
 */
public final class HexBytes {
    private final byte[] bytes;

    private HexBytes(final byte[] bytes) {
        this.bytes = bytes;
    }

    public static HexBytes wrap(final byte[] bytes) {
        return new HexBytes(bytes == null ? null : bytes.clone());
    }

    /**
     * Upper-case hex, two digits a byte; a null array throws NullPointerException.
     */
    public String toHex() {
        return ByteUtils.toHex(bytes);
    }

    /** The bytes from, up to to (not included). */
    public HexBytes slice(final int from, final int to) {
        return new HexBytes(java.util.Arrays.copyOfRange(bytes, from, to));
    }

    public byte byteAt(final int index) {
        return bytes[index];
    }

    public byte[] toBytes() {
        return bytes.clone();
    }

    /** Zeroes the copy wrapped. */
    public void clear() {
        java.util.Arrays.fill(bytes, (byte) 0);
    }
}
