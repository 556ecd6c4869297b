package com.lorlatec.model;

/** One flag byte (ByteInfo), read and set bit by bit. */
public class ByteFlags extends com.sdk.bytes.ByteInfo {
    public ByteFlags(byte value) {
        super(value);
    }

    /** The form callers with default arguments use: bit 1 of defaults gives the value its default (0). */
    public ByteFlags(Byte value, int defaults, Object unused) {
        super((defaults & 1) != 0 || value == null ? 0 : value);
    }
}
