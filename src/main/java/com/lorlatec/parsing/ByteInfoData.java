package com.lorlatec.parsing;

import com.lorlatec.flags.FlagByte;

import java.util.ArrayList;
import java.util.List;

/** A field of flag bytes: each byte of the data a FlagByte, padded to size. */
public abstract class ByteInfoData extends com.sdk.construct.ByteConstruct {
    protected ByteInfoData(byte[] data, int size) {
        super(flagBytes(data, size), size);
    }

    private static List<com.sdk.bytes.ByteInfo> flagBytes(byte[] data, int size) {
        List<com.sdk.bytes.ByteInfo> bytes = new ArrayList<>();
        for (int i = 0; i < Math.max(size, data == null ? 0 : data.length); i++) {
            bytes.add(new FlagByte(data != null && i < data.length ? data[i] : 0));
        }
        return bytes;
    }
}
