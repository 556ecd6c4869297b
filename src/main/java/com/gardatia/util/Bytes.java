package com.gardatia.util;

public final class Bytes {
    private Bytes() {
    }

    /** The bytes as hex text. */
    public static String asString(byte[] bytes) {
        return com.sdk.util.HexUtils.toHexString(bytes);
    }
}
