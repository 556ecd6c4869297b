package com.lorlatec.bits;

/** One byte read bit by bit: com.sdk.bytes.ByteInfo under the name the usage data reads it by. */
public class ByteInfo extends com.sdk.bytes.ByteInfo {
    public ByteInfo(byte value) {
        super(value);
    }
}
