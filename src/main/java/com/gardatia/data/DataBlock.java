package com.gardatia.data;

import com.gardatia.util.ByteArray;

import java.util.Arrays;

/** A ByteArray that is read in slices. */
public final class DataBlock extends ByteArray {
    public DataBlock(byte[] bytes) {
        super(bytes);
    }

    /** Bytes from (inclusive) to (exclusive), copied. */
    public DataBlock slice(int from, int to) {
        return new DataBlock(Arrays.copyOfRange(array(), from, to));
    }

    public static DataBlock copyOf(DataBlock block) {
        return new DataBlock(block.toArray());
    }
}
