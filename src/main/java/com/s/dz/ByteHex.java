package com.s.dz;

public final class ByteHex {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Two upper-case hex digits of the unsigned byte, e.g. -1 becomes "FF".
     */
    public static String format(final byte b) {
        return new String(new char[] {DIGITS[(b >> 4) & 0xF], DIGITS[b & 0xF]});
    }
}
