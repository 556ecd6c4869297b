package com.lorlatec.core;

/** A value that converts to bytes and can be wiped (com.s.dq.ClearableByteConvertible). */
public interface ClearableByteConvertible extends com.s.dq.ClearableByteConvertible {
    final class DefaultImpls {
        /** The value's bytes in hex. */
        public static String describe(ClearableByteConvertible value) {
            return ClearableByteConvertibleHelper.encode(value);
        }
    }
}
