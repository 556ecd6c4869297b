package com.lorlatec.flags;

/** One flag byte (ByteInfo), read and set bit by bit. */
public class FlagByte extends com.sdk.bytes.ByteInfo {
    public FlagByte(byte value) {
        super(value);
    }
}
