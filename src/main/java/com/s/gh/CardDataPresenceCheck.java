/*
 * Fails with CARD_DATA_MISSING when any of tags 90, 24356 or 140 is missing from the writer store;
 * otherwise it validates each value and passes with an empty result. Alongside the check is a
 * static reflective dispatcher. It gets two static fields and a two-argument method through
 * ReflectionCache, resolves any handle the lookup does not return, and invokes that method. Its
 * static state (a byte table, a key and two flow counters) is set once in the static initialiser,
 * before any member runs.
 */
package com.s.gh;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.s.gi.Assessment;
import com.gardatia.tags.PurchaseCache;
import com.sdk.logging.SdkLogger;
import com.sdk.outcome.ErrorCode;
import com.sdk.runtime.ReflectionCache;
import com.s.messaging.Terminal;
import com.sdk.transaction.DataStore;
import com.sdk.transaction.OutcomeReporter;
import com.sdk.transaction.TransactionContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Optional;

/**
 * CardDataPresenceCheck checks that the card data objects 0x5A, 0x5F24 and 0x8C are present.
 */
public final class CardDataPresenceCheck implements Assessment<Optional<PurchaseCache>> {
    private static byte[] stringTable = null;
    private static int stringKey = 0;
    private static int flowState;
    private static int flowSeed;
    private final SdkLogger sdkInfo = SdkLogger.create(
        "ContactlessReaderSdk::core",
        this.getClass().getSimpleName(),
        "3.0.6"
    );
    private DataStore cardData;
    private OutcomeReporter reporter;

    static {
        // This runs when the class loads, so stringTable is non-null and flowSeed is 1 before
        // dispatch or decodeString can run.
        initStringTable();
        flowState = 0;
        flowSeed = 1;
    }

    /**
     * Invokes a reflectively resolved method with the two values combined into one long.
     */
    public static void dispatch(long low, long high) {
        try {
            int unusedRemainder = 2 % 2;
            int seed = flowSeed;
            // The mask expression equals seed XOR 0x53, and carry holds the shared bits shifted
            // left, so sum equals seed + 0x53. With flowSeed 1 that sum is 84, so flowState
            // becomes 84.
            int mixed = seed & ~0x53 | ~seed & 0x53;
            int carry = (seed & 0x53) << 1;
            int sum = (mixed ^ carry) + ((carry & mixed) << 1);
            flowState = sum % 128;
            int parity = sum % 2;
            // Shift binds tighter than XOR, so this computes low ^ (high << 32). For example, low
            // 5 and high 2 give 0x200000005. A negative low is sign-extended, and its upper bits
            // are XORed into the high half.
            long combined = low ^ high << 32;
            // Each integer key fetches a cached reflective handle, and resolve is called only on a
            // miss. Field.get(null) then reads the static field's value.
            Object cachedTargetField = ReflectionCache.lookup(-1678998681);
            Object target = ((Field) (cachedTargetField == null
                    ? ReflectionCache.resolve(29702 - TextUtils.lastIndexOf("", '0', 0), Color.green(0) + 22,
                    (char) TextUtils.getCapsMode("", 0, 0), 1961282240, false, "Build", null) : cachedTargetField)).get(null);
            Object cachedArgumentField = ReflectionCache.lookup(15035254);
            Object argument = ((Field) (cachedArgumentField == null
                    ? ReflectionCache.resolve(27919 - Color.alpha(0), 15 - MotionEvent.axisFromString(""),
                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16), -269540655, false, "Billing", null) : cachedArgumentField))
                    .get(null);
            try {
                // The field value goes first and the combined long second, matching the resolved
                // method's parameter types: a loaded class, then long.
                Object[] arguments = new Object[2];
                arguments[1] = combined;
                arguments[0] = argument;
                Object cachedMethod = ReflectionCache.lookup(1143852091);
                if (cachedMethod == null) {
                    int classId = 29703 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int nameLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 21;
                    char flag = (char) TextUtils.indexOf("", "", 0, 0);
                    byte start = (byte) 0;
                    byte step = (byte) (start - 1);
                    Object[] decoded = new Object[1];
                    decodeString(start, step, (byte) (step + 1), decoded);
                    cachedMethod = ReflectionCache.resolve(classId, nameLength, flag, -1423473252, false, (String) decoded[0],
                            new Class[]{(Class) ReflectionCache.loadClass(27918 - TextUtils.indexOf("", '0'),
                            16 - (ViewConfiguration.getScrollBarSize() >> 8), (char) Color.blue(0)), long.class});
                }
                ((Method) cachedMethod).invoke(target, arguments);
            } catch (Throwable e) {
                // A reflective invoke wraps the target's exception, so rethrowing the cause
                // surfaces the original failure. When there is no cause, the caught throwable is
                // rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int seedAfter = flowSeed;
            // This expression equals seedAfter + 0x5b written with OR and XOR; starting from
            // flowSeed 1 it gives 92.
            int next = ((seedAfter | 0x5b) << 1) - (seedAfter ^ 0x5b);
            flowState = next % 128;
            int parityAfter = next % 2;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions escape even though this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Optional<PurchaseCache> performAssessment() {
        return assessCardData();
    }

    public CardDataPresenceCheck(Terminal terminal) {
        var sdkProvider = ((TransactionContext) terminal.getContext());
        this.cardData = sdkProvider.getWriterStore();
        this.reporter = sdkProvider.outcomeReporter;
    }

    private Optional<PurchaseCache> assessCardData() {
        var terminalTransactionQualifiers = cardData.findCard(90);
        var cardVerificationMethodList = cardData.findCard(24356);
        var dedicatedFileName = cardData.findCard(140);

        // A single missing object is enough to fail; all three must be present before any value is
        // validated.
        if (terminalTransactionQualifiers == null || cardVerificationMethodList == null || dedicatedFileName == null) {
            var errorPurchase = reporter.accept(ErrorCode.CARD_DATA_MISSING);
            return Optional.of(errorPurchase);
        }

        var qualifiersValue = terminalTransactionQualifiers.getValue();
        qualifiersValue.validate();
        var methodListValue = cardVerificationMethodList.getValue();
        methodListValue.validate();
        var fileNameValue = dedicatedFileName.getValue();
        fileNameValue.validate();
        return Optional.empty();
    }

    /**
     * Builds count + 7 bytes, where count is length times 3. Each byte after the first is the
     * previous byte plus the next table entry plus 16, reading from table index index + 5 onward.
     * It stops once cursor reaches last.
     */
    private static void decodeString(int offset, byte index, short length, Object[] out) {
        int position = index + 4;
        int value = 66 - offset * 3;
        byte[] table = stringTable;
        int count = length * 3;
        byte[] result = new byte[count + 7];
        int last = count + 6;
        int cursor;
        if (table == null) {
            cursor = 0;
            // The start value is shifted by last + 16 only when there is no table.
            value = value + last + 16;
        } else {
            cursor = 0;
        }
        while (true) {
            result[cursor] = (byte) value;
            position++;
            if (cursor == last) {
                // The String(byte[], int) constructor sets each char's high byte to 0, so each
                // byte maps to exactly one char from 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            cursor++;
            value = value + table[position] + 16;
        }
    }

    static void initStringTable() {
        stringTable = new byte[]{};
        stringKey = 126;
    }

    /**
     * Erasure turns the cast to T into a no-op, so the same throwable is thrown unchanged. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
