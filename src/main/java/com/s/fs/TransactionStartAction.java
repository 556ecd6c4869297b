/*
 * Prepares the session tags for application selection and then sends the application selection
 * message. handleDirect resets the transaction context and writes request and transaction tags: a
 * value produced by decode, the stored token, a date when absent, configuration and key indices,
 * empty tags listed by the state, an unpredictable number and a SecureChannel tag. Only after
 * those writes does it look up the message factory. decode turns an encoded string into text by
 * unmasking a character table and width through methods fetched from MethodCache, decoding
 * characters in pairs against that table and XOR-ing every result character.
 */
package com.s.fs;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.reader.cipher.CipherState;
import com.reader.reflect.MethodCache;
import com.reader.session.PurchaseMap;
import com.reader.tags.FlagTag;
import com.gardatia.tags.Purchase;
import com.gardatia.tags.SecureChannel;
import com.gardatia.tags.TerminalFactory;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class TransactionStartAction extends AbstractTransactionProcessor {
    /**
     * Deltas read by buildName; initNameBytes sets them from the static block.
     */
    private static byte[] nameBytes;
    private static int nameSeed;
    private static int decodeCounter;
    private static int decodeToggle;
    private static int flowCounter;
    private static int flowToggle;
    /**
     * Masked substitution table; decode unmasks it into a new array on each call and leaves this
     * array unchanged.
     */
    private static char[] cipherTable;
    /**
     * Masked grid width; decode unmasks it per call and uses it as the row length when turning a
     * row and column into a table index.
     */
    private static char cipherWidth;
    /**
     * Source of the bytes stored as tag 40759 in handleDirect.
     */
    private final com.reader.random.UnpredictableNumberSource connection;

    static {
        initNameBytes();
        decodeCounter = 0;
        decodeToggle = 1;
        flowCounter = 0;
        flowToggle = 1;
        cipherTable = new char[]{};
        cipherWidth = '\ufbb8';
    }

    public TransactionStartAction(com.reader.kernel.Kernel terminal, com.reader.random.UnpredictableNumberSource connect) {
        super(terminal);
        connection = connect;
    }

    @Override
    public final void handleDirect() {
        flowToggle = (flowCounter + 99) % 128;
        // The reset comes first, so the configuration and key index applied to the same context
        // further down are not wiped afterwards.
        session.context.reset();
        PurchaseMap requestTags = session.requestTags();
        // getPackedPositionGroup(0L) yields 0, so the shift is 26.
        byte shift = (byte) (26 - ExpandableListView.getPackedPositionGroup(0L));
        int length = (byte) KeyEvent.getModifierMetaStateMask() + 3;
        Object[] decoded = new Object[1];
        decode(shift, "", length, decoded);
        // decode writes its String into decoded[0], which is cast, interned and then parsed as the
        // value of request tag 40830.
        requestTags.put(TerminalFactory.create(
            40830, com.reader.bytes.ByteString.parse(((String) decoded[0]).intern())));
        // The state's token joins the transaction tags before the checks on tags 154 and 40830
        // below read that map.
        session.transactionTags().put(state.token);

        // Adds tag 154 with the current date when it is missing.
        if (session.transactionTags().findCard(154) == null) {
            String dateStr = LocalDate.now().format(DateTimeFormatter.ofPattern(""));
            session.transactionTags().put(TerminalFactory.create(
                    154,
                    com.reader.bytes.ByteString.parse(dateStr)));
        }

        // Only a present, non-empty 40830 transaction tag is replaced. The replacement is decoded
        // the same way, with shift 26, since the trimmed length of an empty string is 0, and
        // length 2, since resolveOpacity returns its operand when both operands are equal.
        Purchase tempPurchase = session.transactionTags().findCard(40830);
        if (tempPurchase != null && tempPurchase.getValue() != null && !tempPurchase.getValue().isEmpty()) {
            PurchaseMap transactionTags = session.transactionTags();
            byte replacementShift = (byte) (TextUtils.getTrimmedLength("") + 26);
            int replacementLength = 2 - Drawable.resolveOpacity(0, 0);
            Object[] replacement = new Object[1];
            decode(replacementShift, "", replacementLength, replacement);
            transactionTags.replace(TerminalFactory.create(
                    40830,
                    com.reader.bytes.ByteString.parse(((String) replacement[0]).intern())));
        }

        // Configuration tag 24365, when present, is applied to the context config that was reset
        // above.
        tempPurchase = session.configTags().findCard(24365);
        if (tempPurchase != null) {
            session.context
                .config.apply(tempPurchase.getValue());
        }

        tempPurchase = session.configTags().findCard(40797);
        FlagTag flagTag = null;
        if (tempPurchase != null) {
            // Tag 40797 must be a FlagTag here, otherwise the cast throws ClassCastException.
            flagTag = (FlagTag) tempPurchase;
        }
        // The outcome key index is set only when the flag is set and transaction tag 14647600
        // exists; the first byte of that tag's value is used.
        if (flagTag != null && flagTag.isSet() && session.transactionTags().findCard(14647600) != null) {
            session.context
                .outcome.setKeyIndex(
                    session.transactionTags().findCard(14647600).getValue().byteAt(0));
        }

        PurchaseMap tagMap = session.requestTags();
        // Each id in state.tagsToAdd becomes an empty tag in the request tags.
        for (int ID : state.tagsToAdd) {
            tagMap.put(TerminalFactory.createEmpty(ID));
        }

        // The catch covers both generate and put, so a failing source leaves tag 40759 out of the
        // request while all later steps still run.
        try {
            byte[] numberBytes = connection.generate();
            Purchase unpredictableNumberPurchase = TerminalFactory.fromBytes(40759, numberBytes);
            com.reader.bytes.ByteString.wrap(numberBytes).format();
            new StringBuilder(52).append("App Selection Unpredictable number =");
            session.requestTags().put(unpredictableNumberPurchase);
            flowCounter = (flowToggle + 83) % 128;
        } catch (Exception prox) {
            // The transaction goes on without an unpredictable number.
        }

        PurchaseMap responseTagMap = session.transactionTags();
        // The created empty tag must be a SecureChannel. Word 2 takes the first byte of tag
        // 14647583 and word 1 takes that of tag 14647575, each only when that tag exists;
        // otherwise that word is left untouched.
        SecureChannel channelData = (SecureChannel) TerminalFactory.createEmpty(40755);
        Purchase pinKeyIndexPurchase = responseTagMap.findCard(14647575);
        Purchase masterSessionKeyIndexPurchase = responseTagMap.findCard(14647583);

        if (masterSessionKeyIndexPurchase != null) {
            channelData.setWord2(masterSessionKeyIndexPurchase.getValue().byteAt(0));
        }

        if (pinKeyIndexPurchase != null) {
            channelData.setWord1(pinKeyIndexPurchase.getValue().byteAt(0));
        }

        session.requestTags().put(channelData);

        com.reader.ids.MessageId formatID = state.ids.appSelectionKey();
        // The factory check comes after all tag writes, so a missing factory throws
        // SecurityException with the tags already changed and no status reported.
        if (com.reader.builders.BuilderRegistry.builders.containsKey(formatID)) {
            com.reader.builders.MessageFactory messageBuilder = com.reader.builders.BuilderRegistry.builders.get(formatID);
            flowCounter = (flowToggle + 41) % 128;
            flowToggle = (flowCounter + 125) % 128;
            com.reader.message.Message message = ((com.reader.appselection.AppSelectionMessageFactory) messageBuilder)
                .create(state.ids.callId());
            kernel.send(message);
            statusListener.onStatus(state.statuses.afterAppSelection());
        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }

    /**
     * Decodes source into a String of length characters and hands it back through out[0]; the
     * one-element array acts as an output parameter. Any Throwable, checked or not, leaves through
     * rethrow unchanged.
     */
    private static void decode(byte shift, String source, int length, Object[] out) {
        try {
            decodeToggle = (decodeCounter + 119) % 128;
            char[] encoded = source != null ? source.toCharArray() : null;
            CipherState cipherState = new CipherState();
            char[] table = cipherTable;
            // Unmasks the substitution table before use.
            if (table != null) {
                int tableLength = table.length;
                char[] unmasked = new char[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    char masked = table[i];
                    char plain;
                    try {
                        Object[] args = {(int) masked};
                        // The unmasking method is looked up in MethodCache first and resolved only
                        // when the lookup returns null; it takes the masked char as an int and
                        // returns the plain Character.
                        Object method = MethodCache.lookup(482206616);
                        if (method == null) {
                            method = MethodCache.resolve(20696 - TextUtils.indexOf("", ""),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 72,
                                    (char) (60247 - View.getDefaultSize(0, 0)), -206067137, false, "",
                                    new Class[]{int.class});
                        }
                        plain = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective invoke wraps failures of the target method in
                        // InvocationTargetException; the cause is rethrown so callers see the
                        // original exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    unmasked[i] = plain;
                }
                table = unmasked;
            }
            char width;
            try {
                // The width is unmasked with the same lookup-or-resolve pattern and the same
                // cached method id as the table.
                Object[] args = {(int) cipherWidth};
                Object method = MethodCache.lookup(482206616);
                width = (Character) ((Method) (method == null
                        ? MethodCache.resolve(20696 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        ImageFormat.getBitsPerPixel(0) + 73,
                        (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 60247), -206067137, false,
                        "", new Class[]{int.class}) : method)).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            char[] result = new char[length];
            int pairedLength;
            // An odd length leaves one unpaired last character, decoded by subtracting the shift.
            // For length 3, result[2] comes from encoded[2] and the pair loop covers indexes 0 and
            // 1.
            if (length % 2 != 0) {
                pairedLength = length - 1;
                result[pairedLength] = (char) (encoded[pairedLength] - shift);
            } else {
                pairedLength = length;
            }
            // Decodes the characters two at a time through the table.
            if (pairedLength > 1) {
                decodeCounter = (decodeToggle + 13) % 128;
                cipherState.index = 0;
                // Each pass consumes two characters and advances index by 2, which cannot pass
                // pairedLength because pairedLength is even.
                while (cipherState.index < pairedLength) {
                    cipherState.first = encoded[cipherState.index];
                    cipherState.second = encoded[cipherState.index + 1];
                    if (cipherState.first == cipherState.second) {
                        int sameStep = decodeCounter + 103;
                        decodeToggle = sameStep % 128;
                        if (sameStep % 2 == 0) {
                            result[cipherState.index] = (char) (cipherState.first << shift);
                            result[cipherState.index >> 1] = (char) (cipherState.second % shift);
                        } else {
                            result[cipherState.index] = (char) (cipherState.first - shift);
                            result[cipherState.index + 1] = (char) (cipherState.second - shift);
                        }
                    } else {
                        int column;
                        try {
                            Object[] args = new Object[13];
                            args[12] = cipherState;
                            args[11] = (int) width;
                            args[10] = cipherState;
                            args[9] = cipherState;
                            args[8] = (int) width;
                            args[7] = cipherState;
                            args[6] = cipherState;
                            args[5] = (int) width;
                            args[4] = cipherState;
                            args[3] = cipherState;
                            args[2] = (int) width;
                            args[1] = cipherState;
                            args[0] = cipherState;
                            // The reflected method receives cipherState and the width and returns
                            // a column; the branches below compare it with secondColumn and then
                            // compare the rows held in cipherState.
                            Object method = MethodCache.lookup(1879795315);
                            if (method == null) {
                                int offset = TextUtils.indexOf("", "", 0, 0) + 2248;
                                int count = ExpandableListView.getPackedPositionChild(0L) + 18;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                char marker = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 4141);
                                byte zero = (byte) 0;
                                method = MethodCache.resolve(offset, count, marker, -1627312172, false,
                                        buildName(zero, zero, zero),
                                        new Class[]{Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class, Object.class, int.class,
                                        Object.class, Object.class, int.class, Object.class});
                            }
                            column = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // When the returned column matches secondColumn, the first index comes
                        // from a second reflected method, while the second index is computed as
                        // row times width plus column.
                        if (column == cipherState.secondColumn) {
                            int firstIndex;
                            try {
                                Object[] args = new Object[11];
                                args[10] = cipherState;
                                args[9] = (int) width;
                                args[8] = cipherState;
                                args[7] = (int) width;
                                args[6] = (int) width;
                                args[5] = cipherState;
                                args[4] = cipherState;
                                args[3] = (int) width;
                                args[2] = (int) width;
                                args[1] = cipherState;
                                args[0] = cipherState;
                                Object method = MethodCache.lookup(1891885718);
                                if (method == null) {
                                    int offset = 51500 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                    int count = 19 - TextUtils.indexOf("", '0', 0);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    method = MethodCache.resolve(offset, count,
                                            (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 9786),
                                            -1614173391, false, "",
                                            new Class[]{Object.class, Object.class, int.class, int.class,
                                            Object.class, Object.class, int.class, int.class, Object.class,
                                            int.class, Object.class});
                                }
                                firstIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // Row-major indexing: with a width of 5, row 1 and column 3 give index
                            // 8.
                            int secondIndex = cipherState.secondRow * width + cipherState.secondColumn;
                            result[cipherState.index] = table[firstIndex];
                            result[cipherState.index + 1] = table[secondIndex];
                        } else if (cipherState.firstRow == cipherState.secondRow) {
                            // On a shared row both columns move one step left with wraparound.
                            // Adding width - 1 instead of subtracting 1 keeps the value
                            // non-negative, so with a width of 5 column 0 becomes 4 and column 3
                            // becomes 2.
                            cipherState.firstColumn = (cipherState.firstColumn + width - 1) % width;
                            cipherState.secondColumn = (cipherState.secondColumn + width - 1) % width;
                            int firstIndex = cipherState.firstRow * width + cipherState.firstColumn;
                            int secondIndex = cipherState.secondRow * width + cipherState.secondColumn;
                            result[cipherState.index] = table[firstIndex];
                            result[cipherState.index + 1] = table[secondIndex];
                            decodeToggle = (decodeCounter + 81) % 128;
                        } else {
                            // Otherwise the columns are swapped between the two rows: the first
                            // result takes the first row with the second column, and the second
                            // result takes the second row with the first column.
                            int firstIndex = cipherState.firstRow * width + cipherState.secondColumn;
                            int secondIndex = cipherState.secondRow * width + cipherState.firstColumn;
                            result[cipherState.index] = table[firstIndex];
                            result[cipherState.index + 1] = table[secondIndex];
                        }
                    }
                    cipherState.index += 2;
                }
            }
            // Every character, including the unpaired last one, is XOR-ed with 0x359a as the final
            // step.
            for (int i = 0; i < length; i++) {
                decodeToggle = (decodeCounter + 63) % 128;
                result[i] ^= 0x359a;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string from a start value plus running byte deltas taken from nameBytes, writing 1
     * - count * 4 bytes and widening each to a char through the String(byte[], int) constructor
     * with a zero high byte. With the zero arguments passed from decode, the array holds one byte
     * and last is 0, so the loop stores the start value and returns without reading nameBytes.
     */
    private static String buildName(short start, byte count, short offset) {
        int value = 120 - start * 2;
        int position = offset * 2 + 4;
        byte[] bytes = nameBytes;
        int scaled = count * 4;
        byte[] chars = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        // A null table moves the start position by one and adds last to the value; a non-null
        // table starts at index 0 with both left as computed.
        if (bytes == null) {
            index = 0;
            position++;
            value += last;
        } else {
            index = 0;
        }
        while (true) {
            chars[index] = (byte) value;
            if (index == last) {
                return new String(chars, 0);
            }
            byte delta = bytes[position];
            index++;
            position++;
            value += delta;
        }
    }

    /**
     * Called from the static initializer, so nameBytes is non-null, though empty, before buildName
     * can read it.
     */
    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 17;
    }

    /**
     * The type parameter is erased, so the cast performs no check and the original Throwable is
     * thrown as is, even a checked one; the RuntimeException return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
