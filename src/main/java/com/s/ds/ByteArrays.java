package com.s.ds;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.ranges.RangesKt;

public class ByteArrays {
    /**
     * Compares length bytes of a from offsetA with those of b from offsetB, unsigned, first
     * differing byte deciding: 1 when a's are greater, -1 when smaller, 0 when equal.
     */
    public static int compare(final byte[] a, final int offsetA, final byte[] b, final int offsetB, final int length) {
        for (int i = 0; i < length; i++) {
            int difference = (a[offsetA + i] & 0xFF) - (b[offsetB + i] & 0xFF);
            if (difference != 0) return difference > 0 ? 1 : -1;
        }
        return 0;
    }

    public final byte[] copyRange(final byte[] array, final int from, final int to) {
        // A negative span is raised to 0. So from=5, to=3 yields an empty array, and from=2, to=10
        // on a 4-byte array yields 8 zero bytes.
        return copyRangeOrEmpty(array, from, to, RangesKt.coerceAtLeast(to - from, 0));
    }

    // Falls back to a zero-filled array of fallbackSize when the range cannot be copied.
    private static byte[] copyRangeOrEmpty(final byte[] array, final int from, final int to, final int fallbackSize) {
        Object o;
        try {
            final Result.Companion companion = Result.Companion;
            o = ArraysKt.copyOfRange(array, from, to);
        } catch (final Throwable t) {
            final Result.Companion companion = Result.Companion;
            o = ResultKt.createFailure(t);
        }
        // Any throwable, such as a null array or an out-of-range index, is replaced by the
        // zero-filled fallback.
        if (!(o instanceof byte[])) {
            final com.s.diagnostics.Diagnostics.Companion diagnostics = com.s.diagnostics.Diagnostics.Companion;
            final Object[] args = {from, to, array};
            o = new byte[fallbackSize];
        }
        return (byte[]) o;
    }
}
