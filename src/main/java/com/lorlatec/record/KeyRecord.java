/*
 * Parses a key block from the front with a running offset. It reads four single bytes, then a
 * KeyInfo section whose length is the fourth byte, then a middle field sized so that exactly 21
 * bytes remain, then 20 bytes and a one-byte trailer.
 */
package com.lorlatec.record;

import com.s.ck.KeyBlock;
import com.lorlatec.model.ByteSlicer;
import com.lorlatec.util.HexUtils;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

public final class KeyRecord implements KeyBlock {
    private final ByteSlicer algorithm;
    private final AtomicInteger offset;
    private final byte[] data;
    final KeyInfo keyInfo;

    public KeyRecord(byte[] data, ByteSlicer slicer, boolean extended) {
        super();
        this.data = data;
        this.algorithm = slicer;
        this.offset = new AtomicInteger(0);
        // Reserves the 21 closing bytes (20 plus 1). It is set before the reads because the size
        // of keyE depends on it.
        this.keyLength = 21;
        this.keyA = readBytes(1);
        this.keyB = readBytes(1);
        this.keyC = readBytes(1);
        this.keyD = readBytes(1);
        // KeyInfo gets its own copied slice, plus the same slicer, and parses it with a fresh
        // offset.
        this.keyInfo = new KeyInfo(readBytes(ArraysKt.first(this.keyD)), extended, slicer);
        // With 100 bytes and a fourth byte of 30, the offset is 34, so keyE takes 100 - (34 + 21)
        // = 45 bytes (34 to 78), keyF takes 79 to 98 and keyG takes byte 99.
        this.keyE = readBytes(data.length - (this.offset.get() + this.keyLength));
        this.keyF = readBytes(20);
        this.keyG = readBytes(1);
    }

    private final byte[] readBytes(int n) {
        return this.algorithm.copyRange(this.data, this.offset.getAndAdd(n), this.offset.get());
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
        return this.keyG;
    }

    @Override
    public final String toString() {
        return HexUtils.encode(this.data);
    }

    private final int keyLength;
    private final byte[] keyA;
    final byte[] keyB;
    final byte[] keyC;
    final byte[] keyD;
    final byte[] keyE;
    final byte[] keyF;
    private final byte[] keyG;
}
