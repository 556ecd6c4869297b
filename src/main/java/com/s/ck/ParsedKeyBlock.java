/*
 * Parses a key block as fields read in order with a running offset. It reads two single bytes, a
 * field of the caller-given length, then 2 and 3 bytes and four single bytes, then a variable body
 * that leaves 21 bytes, a 20-byte hash and a one-byte trailer. keyJ is the part of the body
 * limited by the unsigned length in keyH. A static helper also caches the maximum heap size.
 */
package com.s.ck;

import com.lorlatec.model.ByteSlicer;
import com.lorlatec.util.ByteUtils;
import com.lorlatec.util.HexUtils;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

public final class ParsedKeyBlock implements KeyBlock {
    private final byte[] data;
    private final ByteSlicer reader;
    private final AtomicInteger offset;
    public final byte[] body;
    public final byte[] keyA;
    public final byte[] keyB;
    public final byte[] keyC;
    public final byte[] keyD;
    public final byte[] keyE;
    public final byte[] keyF;
    public final byte[] keyG;
    public final byte[] keyH;
    public final byte[] keyI;
    public final byte[] keyJ;
    public final byte[] hash;
    public final byte[] keyK;

    public ParsedKeyBlock(byte[] data, ByteSlicer reader, int DEFAULT_KEY_LENGTH) {
        super();
        this.data = data;
        this.reader = reader;
        this.offset = new AtomicInteger(0);
        this.keyA = readBytes(1);
        this.keyB = readBytes(1);
        this.keyC = readBytes(DEFAULT_KEY_LENGTH);
        this.keyD = readBytes(2);
        this.keyE = readBytes(3);
        this.keyF = readBytes(1);
        this.keyG = readBytes(1);
        this.keyH = readBytes(1);
        this.keyI = readBytes(1);
        // With DEFAULT_KEY_LENGTH 16, the offset here is 1+1+16+2+3+4 = 27; for 120 bytes the body
        // takes 120 - 48 = 72 bytes (27 to 98), the hash takes 99 to 118 and keyK takes byte 119.
        this.body = readBytes(data.length - (this.offset.get() + 21));
        // Read as unsigned, so 0xFF gives 255 rather than -1.
        final int length = ByteUtils.toUnsignedInt(ArraysKt.first(this.keyH));
        // A length of 64 against a 72-byte body copies the first 64 bytes; when the body is not
        // longer than the length, keyJ is the body array itself rather than a copy.
        this.keyJ = this.body.length > length ? ArraysKt.copyOfRange(this.body, 0, length) : this.body;
        this.hash = readBytes(20);
        this.keyK = readBytes(1);
    }

    private final byte[] readBytes(int size) {
        return this.reader.copyRange(this.data, this.offset.getAndAdd(size), this.offset.get());
    }

    @Override
    public final byte[] getKeyA() {
        return this.keyA;
    }

    @Override
    public final byte[] getKeyB() {
        return this.keyB;
    }

    @Override
    public final byte[] getTrailer() {
        return this.keyK;
    }

    @Override
    public final String toString() {
        return HexUtils.encode(this.data);
    }

    // Returns the maximum heap size, refreshed only once every 9228499 calls.
    public static long cachedMaxMemory() {
        // counter starts at 0, so the first call reads the runtime value; later calls return the
        // cached value until the pre-increment count is again a multiple of 9228499.
        int call = counter++;
        if (call % 9228499 != 0) {
            return maxMemory;
        }
        maxMemory = Runtime.getRuntime().maxMemory();
        return maxMemory;
    }

    public static int counter;
    public static long maxMemory;
}
