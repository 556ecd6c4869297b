package com.gardatia.flags;

/** One flag byte (ByteInfo), read and set bit by bit. */
public class ByteFlags extends com.sdk.bytes.ByteInfo {
    public ByteFlags() {
        super((byte) 0);
    }
}
