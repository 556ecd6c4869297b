package com.s.dq;

public interface ByteConvertible {
    byte[] toByteArray();

    static final class ByteConvertibleHelper {
        /**
         * Converts the value with toByteArray, then encodes those bytes as hex.
         */
        public static String encode(final ByteConvertible byteConvertible) {
            return com.s.dz.ByteUtils.toHex(byteConvertible.toByteArray());
        }
    }
}
