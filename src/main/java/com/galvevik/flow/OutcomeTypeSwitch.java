/*
 * Builds, once at class load, a table that maps each OutcomeType's index to a case number.
 * TRY_AGAIN gets 1, SELECT_NEXT gets 2 and END_APPLICATION gets 3, and every other entry stays 0.
 * Each index comes from a reflective no-argument call on the constant, and decodeString supplies
 * the method name for that call, so initEncodedData must fill encodedBytes before any lookup.
 * TransactionFlowController's onOutcome switches on this table, and a 0 entry reaches its default
 * branch.
 */
package com.galvevik.flow;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;

public final class OutcomeTypeSwitch {
    public static final int[] $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType;

    static {
        try {
            // Must run first, because decodeString reads encodedBytes, which is still null until
            // this assignment.
            initEncodedData();
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType = new int[OutcomeType.values().length];
            byte offset = (byte) 0;
            byte seed = (byte) offset;
            byte extra = (byte) seed;
            int intValue;
            try {
                Object[] decoded = new Object[1];
                // All three arguments are zero, so each of the three calls builds the same
                // seven-byte string and each reflective call targets the same method.
                decodeString(offset, seed, extra, decoded);
                intValue = (Integer) OutcomeType.class.getMethod((String) decoded[0], null).invoke(OutcomeType.TRY_AGAIN, null);
            } catch (Throwable e) {
                // Reflection wraps anything the invoked method throws in an
                // InvocationTargetException, so its cause is rethrown to surface the original
                // error; a failure with no cause, such as a failed lookup, is rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[intValue] = 1;
            int intValue1;
            try {
                Object[] decoded = new Object[1];
                decodeString(offset, seed, extra, decoded);
                intValue1 = (Integer) OutcomeType.class.getMethod((String) decoded[0], null).invoke(OutcomeType.SELECT_NEXT, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[intValue1] = 2;
            int intValue2;
            try {
                Object[] decoded = new Object[1];
                decodeString(offset, seed, extra, decoded);
                intValue2 = (Integer) OutcomeType.class.getMethod((String) decoded[0], null).invoke(OutcomeType.END_APPLICATION, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[intValue2] = 3;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, propagates without a throws
     * clause; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    static void initEncodedData() {
        encodedBytes = new byte[0];
        encodedKey = 21;
    }

    // Builds a string from encodedBytes and stores it in out[0].
    private static void decodeString(short offset, byte seed, byte extra, Object[] out) {
        byte[] source = encodedBytes;
        // With extra = 0 the result holds 7 bytes, indices 0 to 6, and six bytes are read from
        // source starting at offset * 2 + 4; each later byte is the previous value minus the next
        // source byte minus one.
        int extraLength = extra * 2;
        int value = 111 - seed * 4;
        int position = offset * 2 + 4;
        byte[] result = new byte[extraLength + 7];
        int lastIndex = extraLength + 6;
        int index = 0;
        if (source == null) {
            position++;
            value = lastIndex + -value - 1;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == lastIndex) {
                // The hibyte constructor turns each byte b into the char (0 << 8) | (b & 0xff), so
                // every byte becomes one char from 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            index++;
            byte next = source[position];
            position++;
            value = value + -next - 1;
        }
    }

    private static byte[] encodedBytes;
    private static int encodedKey;
}
