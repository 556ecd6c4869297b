/*
 * Converts bytes to unsigned integers.
 */
package com.lorlatec.util;

public final class ByteUtils {
    private ByteUtils() {
    }

    /**
     * Masking with 0xFF maps a negative byte to 128..255, e.g. (byte) 0x9F gives 159, not -97.
     */
    public static int toUnsigned(byte value) {
        return value & 0xFF;
    }

    public static int toUnsignedInt(byte value) {
        return value & 0xFF;
    }

    /** The bytes as a big-endian unsigned number. */
    public static int toInt(byte[] bytes) {
        int value = 0;
        // Each byte shifts the total left by eight: bytes 01 02 give 258; past four bytes the
        // first ones fall out of the int.
        for (byte b : bytes) value = (value << 8) | (b & 0xFF);
        return value;
    }
}
