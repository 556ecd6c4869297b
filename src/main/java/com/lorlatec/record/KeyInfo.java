/*
 * Splits a byte array into consecutive fields using a running offset. In order, the fields are a
 * one-byte length, a body of that length, one flag byte, 8 bytes, 20 bytes and, only when
 * extended, another 20 bytes. Each read copies its range through the supplied ByteSlicer.
 */
package com.lorlatec.record;

import com.lorlatec.model.ByteSlicer;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;

public final class KeyInfo {
    private final ByteSlicer reader;
    private final AtomicInteger offset;
    final byte[] data;
    private final byte[] lengthBytes;
    final byte[] flagBytes;
    final byte[] tailSmall;
    final byte[] tailLarge;
    final byte[] optionalBytes;
    final int length;
    final IntRange range;
    private final int lengthFieldSize;
    private final int tailFieldSize;
    private final int mediumFieldSize;
    private final int longFieldSize;
    private final int flagFieldSize;
    private final int optionalFieldSize;
    private final byte[] body;
    private final boolean extended;

    public KeyInfo(byte[] data, boolean extended, ByteSlicer reader) {
        super();
        this.data = data;
        this.extended = extended;
        this.reader = reader;
        this.longFieldSize = 20;
        this.mediumFieldSize = 8;
        this.flagFieldSize = 1;
        this.range = new IntRange(2, this.mediumFieldSize);
        this.lengthFieldSize = 1;
        this.tailFieldSize = this.longFieldSize;
        this.optionalFieldSize = this.extended ? this.tailFieldSize : 0;
        this.offset = new AtomicInteger(0);
        this.lengthBytes = readBytes(this.lengthFieldSize);
        // The first byte is stored in an int as a signed byte, and that value sets the body size:
        // with 0x05, the body is bytes 1 to 5, the flag is byte 6, tailSmall is 7 to 14 and
        // tailLarge is 15 to 34.
        this.length = ArraysKt.first(this.lengthBytes);
        this.body = readBytes(this.length);
        this.flagBytes = readBytes(this.flagFieldSize);
        this.tailSmall = readBytes(this.mediumFieldSize);
        this.tailLarge = readBytes(this.tailFieldSize);
        this.optionalBytes = this.extended ? readBytes(this.optionalFieldSize) : new byte[0];
    }

    /**
     * getAndAdd returns the start and advances the offset, and get then returns the new end, so
     * each call copies [start, start+n); fields must be read in layout order.
     */
    private final byte[] readBytes(int n) {
        return this.reader.copyRange(this.data, this.offset.getAndAdd(n), this.offset.get());
    }
}
