/*
 * Combines byte conversion with clearing.
 */
package com.s.dq;

public interface ClearableByteConvertible extends com.s.dq.ByteConvertible, Clearable {
    static final class ClearableByteConvertibleHelper {

        /**
         * Delegates to the ByteConvertible helper, so the result is the hex of toByteArray.
         */
        public static String encode(final ClearableByteConvertible convertible) {
            return com.s.dq.ByteConvertible.ByteConvertibleHelper.encode(convertible);
        }
    }
}
