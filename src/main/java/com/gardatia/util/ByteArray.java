package com.gardatia.util;

import com.sdk.util.HexUtils;

import java.util.Arrays;

/**
 * A run of bytes, the value of a tag or a response body. It keeps the array it is given.
 */
public class ByteArray implements com.sdk.util.ByteValue {
    private final byte[] bytes;

    protected ByteArray(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteArray of(byte[] bytes) {
        return new ByteArray(bytes);
    }

    /** The value in as few big-endian bytes as hold it (at least one): 0xBF0C gives BF 0C. */
    public static ByteArray fromInt(int value) {
        int length = 1;
        while (length < 4 && (value >>> (8 * length)) != 0) length++;
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) out[i] = (byte) (value >>> (8 * (length - 1 - i)));
        return new ByteArray(out);
    }

    public final byte[] array() {
        return bytes;
    }

    public final byte[] toArray() {
        return bytes.clone();
    }

    @Override
    public final void validate() {
        if (bytes == null || bytes.length == 0) throw new IllegalStateException("empty value");
    }

    @Override
    public final boolean matches(com.sdk.util.ByteValue other) {
        return Arrays.equals(bytes, other.toBytes());
    }

    @Override
    public final byte[] toBytes() {
        return bytes.clone();
    }

    public final int length() {
        return bytes.length;
    }

    public final boolean isEmpty() {
        return bytes.length == 0;
    }

    public final byte get(int index) {
        return bytes[index];
    }

    public final String toHexString() {
        return HexUtils.toHexString(bytes);
    }

    @Override
    public String toString() {
        return toHexString();
    }
}
