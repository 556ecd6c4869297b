/*
 * Accepts a byte array whose length is 8 plus a whole number of 10-byte chunks, with 0 to 24
 * chunks, so valid lengths are 8, 18, and so on up to 248.
 */
package com.s.validation;

import com.s.check.Validator;

import kotlin.ranges.IntRange;

public final class RecordLengthValidator implements Validator<byte[]> {
    private final int minLength;
    private final int chunkSize;
    private final IntRange chunkRange;

    public RecordLengthValidator() {
        this.minLength = 8;
        this.chunkSize = 10;
        this.chunkRange = new IntRange(0, 24);
    }

    @Override
    public final boolean isValid(byte[] value) {
        boolean isAtLeastMinLength = value.length >= minLength;
        boolean isEquallyDevidedByChunkSize = (value.length - minLength) % chunkSize == 0;
        int numberOfChunks = (value.length - minLength) / chunkSize;
        // Length 5 gives (5-8)%10 of -3 and fails the minimum; 28 gives 2 chunks and passes; 258
        // gives 25 chunks, outside the range.
        boolean valid = isAtLeastMinLength && isEquallyDevidedByChunkSize && chunkRange.contains(numberOfChunks);
        (new Object[1])[0] = value;
        (new Object[1])[0] = numberOfChunks;
        (new Object[1])[0] = valid;
        return valid;
    }
}
