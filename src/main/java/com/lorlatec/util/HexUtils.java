/*
 * Turns bytes into a hex string through the SDK's HexUtils; toHex and encode give the same result.
 */
package com.lorlatec.util;

public final class HexUtils {
    private HexUtils() {
    }

    public static String encode(byte[] bytes) {
        return com.sdk.util.HexUtils.toHexString(bytes);
    }

    public static String toHex(byte[] bytes) {
        return encode(bytes);
    }
}
