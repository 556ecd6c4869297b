/*
 * At construction, runs decodeString twice with offsets taken from platform calls, keeping one
 * result as the name and the other as the label of a scoped identifier. getId returns that
 * identifier while advancing two shared static counters. decodeString reverses its input and maps
 * each element through a static character table minus a shift, while holding a shared lock.
 */
package com.s.mediator;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.sdk.cipher.FlagHolderA;
import com.s.ids.IdentifierScope;

public final class EncodedStateId {

    private static boolean useCharKey = true;
    private static int stateCounter = 1;
    private static int stepCounter;
    private static char[] charTable = {};
    private static boolean useByteKey = true;
    private static int charShift = 86;
    private final String name;

    private com.s.ids.Identifier id;

    public EncodedStateId() {
        // Shifting right by 16 gives 0 for any timeout below 65536, which makes the offset 127.
        int nameOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127;
        Object[] nameResult = new Object[1];
        decodeString(null, null, nameOffset, "", nameResult);
        this.name = ((String) nameResult[0]).intern();
        int idOffset = 127 - KeyEvent.normalizeMetaState(0);
        Object[] idResult = new Object[1];
        decodeString(null, null, idOffset, "", idResult);
        String idName = ((String) idResult[0]).intern();
        this.id = new com.s.ids.Identifier(IdentifierScope.current(), idName);
    }

    public final com.s.ids.Identifier getId() {
        // Rolling counters; the step keeps the parity of stepCounter, which starts even.
        int zero = 2 % 2;
        int next = stepCounter + 107;
        int state = stateCounter = next % 128;
        int parity = next % 2;
        com.s.ids.Identifier result = this.id;
        // Trace from stepCounter 0: next 107, state 107, step 144, stepCounter 16; the next call
        // gives 123, 160 and 32.
        int step = state + 37;
        stepCounter = step % 128;
        // An even stepCounter plus 107 is odd, and mod 128 keeps that parity, so state is odd and
        // step = state + 37 is even; this branch is therefore skipped.
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * The result is returned through out[0]. useByteKey starts true and no code in this class
     * changes it, so the byte branch is the one taken.
     */
    private static void decodeString(int[] codes, String chars, int offset, String text, Object[] out) {
        try {
            String decoded;
            byte[] bytes = (byte[]) (text != null ? text.getBytes("") : text);
            char[] charArray = (char[]) (chars != null ? chars.toCharArray() : chars);
            // The loop index and length live in FlagHolderA's static fields, so this lock keeps
            // concurrent decodes from overwriting each other's loop state.
            synchronized (FlagHolderA.lockE) {
                char[] table = charTable;
                int shift = charShift;
                if (useByteKey) {
                    int length = bytes.length;
                    FlagHolderA.length = length;
                    char[] byteResult = new char[length];
                    FlagHolderA.index = 0;
                    while (FlagHolderA.index < FlagHolderA.length) {
                        // Reads the input back to front, so output i uses byte length-1-i; for
                        // length 3, i 0 reads byte 2. That byte plus offset indexes the table, and
                        // shift is subtracted from the result.
                        byteResult[FlagHolderA.index] = (char) (table[bytes[(FlagHolderA.length - 1) - FlagHolderA.index] + offset] - shift);
                        FlagHolderA.index++;
                    }
                    decoded = new String(byteResult);
                } else if (useCharKey) {
                    int length = charArray.length;
                    FlagHolderA.length = length;
                    char[] charResult = new char[length];
                    FlagHolderA.index = 0;
                    while (FlagHolderA.index < FlagHolderA.length) {
                        charResult[FlagHolderA.index] = (char) (table[charArray[(FlagHolderA.length - 1) - FlagHolderA.index] - offset] - shift);
                        FlagHolderA.index++;
                    }
                    decoded = new String(charResult);
                } else {
                    int length = codes.length;
                    FlagHolderA.length = length;
                    char[] codeResult = new char[length];
                    FlagHolderA.index = 0;
                    while (FlagHolderA.index < FlagHolderA.length) {
                        codeResult[FlagHolderA.index] = (char) (table[codes[(FlagHolderA.length - 1) - FlagHolderA.index] - offset] - shift);
                        FlagHolderA.index++;
                    }
                    decoded = new String(codeResult);
                }
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable, checked ones included, unwrapped, because the
            // generic cast is unchecked.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
