package com.pelvinex.vac.tc.emvconverter;

import com.sdk.util.HexUtils;

/**
 * Hex and byte helpers of the EMV converter.
 */
public final class Utils {
    private Utils() {
    }

    /** The short as four upper-case hex digits: 0xDF01 is "DF01", 0xAA is "00AA". */
    public static String shortToString(short value) {
        return HexUtils.toHexString(new byte[]{(byte) (value >> 8), (byte) value});
    }

    /** Drops leading zero bytes ("00" pairs) of a hex string, keeping its last byte: "00AA" is "AA". */
    public static String trimLeadingZero(String hex) {
        while (hex.length() > 2 && hex.startsWith("00")) {
            hex = hex.substring(2);
        }
        return hex;
    }

    /** Copies length bytes of src from srcOffset into dest from destOffset. */
    public static void arrayCopy(byte[] src, short srcOffset, byte[] dest, short destOffset, short length) {
        System.arraycopy(src, srcOffset, dest, destOffset, length);
    }
}
