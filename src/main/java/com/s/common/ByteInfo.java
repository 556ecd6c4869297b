package com.s.common;

import com.s.dz.ByteHex;

/**
 * One byte given as its bit flags, most significant bit first.
 */
public final class ByteInfo {
    private final boolean[] bits;

    public ByteInfo(final boolean[] bits) {
        this.bits = bits;
    }

    /**
     * The byte in hex; flags past the eighth are ignored, missing ones read as clear.
     */
    @Override
    public String toString() {
        int value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 1) | (i < bits.length && bits[i] ? 1 : 0);
        }
        return ByteHex.format((byte) value);
    }
}
