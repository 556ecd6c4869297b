package com.lorlatec.bytes;

/** A field of flag bytes (a ByteConstruct). */
public abstract class ByteFlags extends com.sdk.construct.ByteConstruct {
    protected ByteFlags(byte[] data, int size) {
        super(data, size);
    }
}
