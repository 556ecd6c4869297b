package com.s.ds;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.ranges.RangesKt;

public final class ByteArrays {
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
