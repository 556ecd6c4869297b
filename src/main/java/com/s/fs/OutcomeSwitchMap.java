/*
 * Builds the table that maps OutcomeType positions to the case numbers of
 * AbstractTransactionProcessor's switch. The static initializer sets the seeds, sizes SWITCH_MAP
 * to the number of OutcomeType constants, then for B and C gets an integer from an Enum method
 * whose name comes from decodeString, and stores 1 and 2 at those positions. Every other entry
 * stays 0. decodeString mixes the seeds into each char it outputs, which is why initSeeds must run
 * first.
 */
package com.s.fs;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.reader.cipher.StreamState;
import com.reader.outcome.OutcomeType;
import com.reader.runtime.MethodCache;

import java.lang.reflect.Method;

final class OutcomeSwitchMap {
    /**
     * The three seeds are each XORed with one fixed 64-bit constant and folded into every char
     * that decodeString outputs.
     */
    private static char seedChar;
    private static int seedInt;
    private static long seedLong;
    /**
     * Read directly by AbstractTransactionProcessor; a 0 entry sends that outcome to the default
     * branch.
     */
    static final int[] SWITCH_MAP;

    static {
        try {
            // This must come before the decodeString calls below, because they read the seeds.
            initSeeds();
            // The table has one slot for each OutcomeType constant, so any index the Enum method
            // returns for a constant fits.
            SWITCH_MAP = new int[OutcomeType.values().length];
            try {
                OutcomeType outcomeType = OutcomeType.B;
                int index;
                try {
                    // decodeString adds this offset to the third char of its table copy.
                    int offset = TextUtils.indexOf("", "", 0, 0) + 1906528283;
                    char mask = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] out = new Object[1];
                    decodeString(offset, "", mask, "",
                            "", out);
                    // The decoded name is looked up as a public no-argument Enum method, and its
                    // result on OutcomeType.B is the slot to mark.
                    index = (Integer) Enum.class.getMethod((String) out[0], null).invoke(outcomeType, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Value 1 selects the case in the processor's switch that sends an outcome built
                // by OutcomeMessageBuilder.
                SWITCH_MAP[index] = 1;
            } catch (NoSuchFieldError e) {
                // constant not present at runtime
            }
            // C has its own try, so a NoSuchFieldError for B does not stop C's entry from being
            // set.
            try {
                OutcomeType outcomeType = OutcomeType.C;
                int index;
                try {
                    int offset = 1906528283 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char mask = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    Object[] out = new Object[1];
                    decodeString(offset, "", mask, "",
                            "", out);
                    index = (Integer) Enum.class.getMethod((String) out[0], null).invoke(outcomeType, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Value 2 selects the case in the processor's switch that builds the outcome from
                // an OutcomeConfig.
                SWITCH_MAP[index] = 2;
            } catch (NoSuchFieldError e) {
                // constant not present at runtime
            }
        } catch (Throwable undeclared) {
            // Any other failure in the initializer escapes unchecked, which makes class
            // initialization fail.
            throw sneakyThrow(undeclared);
        }
    }

    // stream-style decoding of the encoded chars using a seed state and a lookup table
    private static void decodeString(int offset, String seed, char mask, String encoded, String table, Object[] out) {
        // The output has one char per char of encoded, and the result is written into out[0].
        try {
            char[] tableChars = (char[]) (table != null ? table.toCharArray() : table);
            char[] encodedChars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
            StreamState state = new StreamState();
            int seedLength = seedChars.length;
            char[] stateChars = new char[seedLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            // Working copies are made because stateChars and tableCopy are changed at every step;
            // the seed and table arrays need at least one and three chars for the two edits below.
            System.arraycopy(seedChars, 0, stateChars, 0, seedLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            stateChars[0] ^= mask;
            tableCopy[2] += (char) offset;
            int encodedLength = encodedChars.length;
            char[] result = new char[encodedLength];
            state.index = 0;
            // Each pass produces one output char at the current index.
            while (state.index < encodedLength) {
                Throwable error;
                step: {
                    int tableIndex;
                    int stateIndex;
                    try {
                        Object[] args = {state};
                        Object method = MethodCache.get(-25772443);
                        if (method == null) {
                            int base = (ViewConfiguration.getFadingEdgeLength() >> 16) + 68409;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = MethodCache.load(base, 20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (char) View.MeasureSpec.getMode(0), 293402562, false, "",
                                    new Class[]{Object.class});
                        }
                        // Both indices come from reflectively loaded methods applied to state;
                        // they index tableCopy and stateChars, so they must stay within those
                        // lengths.
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {state};
                        Object method2 = MethodCache.get(397636448);
                        if (method2 == null) {
                            int base = (android.os.Process.myPid() >> 22) + 86028;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method2 = MethodCache.load(base,
                                    19 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 55990), -122078521, false,
                                    "", new Class[]{Object.class});
                        }
                        stateIndex = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable e) {
                        error = e;
                        break step;
                    }
                    // The state char is scaled by 32718 and passed with a table char to a method
                    // called only for its effect on state; its return value is ignored.
                    int product = stateChars[state.index % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = product;
                        args[0] = state;
                        Object method = MethodCache.get(-59039555);
                        if (method == null) {
                            method = MethodCache.load(TextUtils.indexOf("", '0', 0) + 75371,
                                    19 - View.MeasureSpec.getMode(0),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 326199578, false,
                                    "", new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break step;
                    }
                    int stateProduct = stateChars[stateIndex] * 32718;
                    char lookupChar = tableCopy[tableIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) lookupChar;
                        args[0] = stateProduct;
                        Object method = MethodCache.get(-1919372647);
                        if (method == null) {
                            method = MethodCache.load(68696 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    29 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) TextUtils.getTrimmedLength(""),
                                    1653799742, false, "", new Class[]{int.class, int.class});
                        }
                        // The mixed char goes back into tableCopy, so later steps see the updated
                        // table.
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break step;
                    }
                    tableCopy[stateIndex] = mixed;
                    // state.value replaces a state char, and that new char is XORed into this
                    // step's output.
                    stateChars[stateIndex] = state.value;
                    int position = state.index;
                    char encodedChar = encodedChars[state.index];
                    // Example: if the three seed terms together contributed 0 to the low 16 bits,
                    // a new state char 0x0005 and encoded char 0x0003 would give 0x0006; the char
                    // cast keeps only the low 16 bits.
                    result[position] = (char) (int) (stateChars[stateIndex] ^ encodedChar ^ (seedLong ^ 0x1308a36794f5d8bbL)
                            ^ (int) (seedInt ^ 0x1308a36794f5d8bbL) ^ (char) (int) (seedChar ^ 0x1308a36794f5d8bbL));
                    // Here the index is advanced directly, unlike decryptString, where a
                    // reflective call advances it.
                    state.index++;
                    continue;
                }
                // Reached only through break step; one level of cause is unwrapped before
                // rethrowing.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Sets fixed values that decodeString reads; the static initializer calls it before any
     * decoding.
     */
    static void initSeeds() {
        seedLong = 4922138191956935094L;
        seedInt = -1795827525;
        seedChar = '\ud8bb';
    }

    /**
     * Lets checked throwables from reflection leave the static initializer and decodeString
     * without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
