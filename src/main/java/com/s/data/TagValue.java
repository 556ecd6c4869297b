package com.s.data;

import com.s.dz.ByteUtils;

import java.nio.charset.StandardCharsets;

/**
 * The value bytes of a tag, read as hex, ASCII or single bytes.
 */
public final class TagValue {
    private final byte[] bytes;

    private TagValue(final byte[] bytes) {
        this.bytes = bytes;
    }

    public static TagValue fromBytes(final byte[] bytes) {
        return new TagValue(bytes.clone());
    }

    public int length() {
        return bytes.length;
    }

    public byte byteAt(final int index) {
        return bytes[index];
    }

    public String toHex() {
        return ByteUtils.toHex(bytes);
    }

    public String toAscii() {
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    /**
     * Format cn: BCD digits, left-justified and padded with at least one trailing F nibble.
     */
    public boolean isCompressedNumeric() {
        return toHex().matches("[0-9]+F+");
    }
}
