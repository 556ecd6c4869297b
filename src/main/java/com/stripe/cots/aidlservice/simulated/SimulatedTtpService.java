/*
 * Builds a message handler by rebuilding class and method names from a packed byte table,
 * decrypting an int array into text, turning that text into an int program through reflective
 * calls, and then stepping through that program with a MessageHandlerFrame. decodeString and
 * decryptBlock hand back their strings through a one-slot Object array. Both read the static
 * table, seed and key array that the static initializer prepares, so that initializer has to run
 * before either is called. Members resolved at run time come from ReflectionCache by numeric id,
 * and a resolve call with fixed arguments is used whenever a lookup yields null. The interpreter
 * loop shares the frame's registers with every switch branch and writes into the static fields
 * $beta and $gamma only through those branches.
 */
package com.stripe.cots.aidlservice.simulated;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.eh.SboxUtil;
import com.protection.reflect.ReflectionCache;
import com.stripe.cots.aidlservice.AbstractTtpService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import kotlin.coroutines.Continuation;

/**
 * Tap-to-pay service subclass. The lifecycle overrides add nothing to the base class, and all of
 * its own logic sits in createMessageHandler and its two static decoders.
 */
public final class SimulatedTtpService extends AbstractTtpService {

    /**
     * Passes the context straight to the base class without any setup of its own.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Only forwards to the base implementation. No field of this class is touched here.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Delta table that decodeString walks. createMessageHandler also reads single entries from it
     * and passes them to decodeString as offsets, seeds and lengths.
     */
    private static byte[] $bytes;

    /**
     * Seed set to 83 by initEncodedStrings. createMessageHandler derives decodeString offsets from
     * it, for example 83 - 5 = 78 and 83 >>> 1 = 41.
     */
    private static int $alpha;
    /**
     * Source of the round keys in decryptBlock. It needs at least 18 entries because the cipher
     * reads k[0] through k[17].
     */
    private static int[] $keys;

    /**
     * Receives the frame's intResult in the -12 branch of the interpreter loop.
     */
    private static int $beta;
    /**
     * Set to 1 at class init and loaded into frame.intRegister by the -11 branch.
     */
    private static int $gamma;

    static {
        // Order matters here. The table and seed have to exist before any decodeString call, and
        // $keys before decryptBlock copies it.
        $alpha = 0;
        $bytes = null;
        initEncodedStrings();
        initKeyTable();
        $beta = 0;
        $gamma = 1;
    }

    /**
     * Allocates the 18-slot array that decryptBlock expands into its round keys. No entry is
     * written here.
     */
    static void initKeyTable() {
        $keys = new int[18];
    }

    /**
     * Installs the delta table and then the seed. Neither field is assigned anywhere else in this
     * class.
     */
    static void initEncodedStrings() {
        $bytes = new byte[]{ 70, 83, 77, 1, -13, 10, -14, 3, 6, 5, 54, -72, 13, 4, -18, 73, -40, -19, 4, -18, 52, -44, 1, 8, -3, 2, -14, 3, 17, -19, 11, -6, 1, 2, -15, 26, -21, 0, 2, 42, -44, 1, -6, 2, 3, 3, -7, 31, -21, -4, 8, -10, -6, 1, 2, -15, 33, -16, -15, 3, 3, 0, 38, -44, 9, 6, -17, 11, -6, 1, 9, -21, 21, 51, -62, 11, -13, 7, 57, -37, -33, 2, 9, -5, 7, 3, 4, 3, -11, 9, -21, 21, 51, -62, 11, -13, 7, 57, -27, -37, -6, 15, -2, 2, -13, 21, -11, -9, 16, 22, -23, -5, -6, 30, -11, -11, -9, 16 };
        $alpha = 83;
    }

    // Rebuilds a string from the delta-encoded byte table
    private static void decodeString(short offset, short param, int startPos, Object[] extraCallbackArgs) {
        // Start index into the table. An offset of 107 starts at index 3, and because pos is
        // incremented before each read, the first delta used is the entry after the start.
        int pos = 110 - offset;
        // Output length. startPos has to be below 30 so that at least one char is stored before
        // the length check; for example, startPos 27 yields a 3-char string.
        int declen = 30 - startPos;
        // Code of the first character. param 0 gives 97, and each later character is the previous
        // code minus the next table byte.
        int value = param + 97;
        final byte[] bytes = $bytes;
        byte[] decbuf = new byte[declen];
        int skipped = 0;

        if (bytes == null) {
            value = pos + -declen;
        }

        // Trace with declen 3: store, subtract bytes[pos+1], store, subtract bytes[pos+2], store,
        // then return. So exactly declen - 1 deltas are consumed.
        while (true) {
            int next = skipped + 1;
            // The byte cast keeps only the low 8 bits, so a running sum outside -128..127 wraps
            // around.
            decbuf[skipped] = (byte) value;
            pos++;
            if (next == declen) {
                // The hibyte constructor with 0 turns each byte into its unsigned value, so a
                // stored -1 becomes char 255 rather than a negative code.
                extraCallbackArgs[0] = new String(decbuf, 0);
                return;
            }
            // The delta is subtracted, not added: a table entry of 5 lowers the next character
            // code by 5.
            value += -bytes[pos];
            skipped = next;
        }
    }

    // Decrypts 16-bit characters packed two per int with a 16-round Feistel cipher
    private static void decryptBlock(int decodedLen, int[] keys, Object[] extraCallbackArgs) {
        try {
            // Holds the block cursor (position) and the two 32-bit halves (left, right), and is
            // passed as an argument to the reflective round and step helpers.
            final SboxUtil textEncryptor = new SboxUtil();
            final char[] encryptedBlock = new char[4];
            // Each input int carries two 16-bit chars, so the buffer is twice the input length.
            // For example, 72 ints leave room for 144 chars.
            char[] decryptedPairs = new char[keys.length * 2];
            int[] keyTable = SimulatedTtpService.$keys;
            if (keyTable != null) {
                int[] expandedKey = new int[keyTable.length];
                for (int i = 0; i < expandedKey.length; i++) {
                    int keyValue;
                    try {
                        // Each $keys entry goes through the static int-to-int method cached under
                        // id -844574050. This first expanded copy only sets the length of k below.
                        Object method = ReflectionCache.lookup(-844574050);
                        if (method == null) {
                            // With nothing cached, resolve gets fixed arguments.
                            // View.resolveSizeAndState(0, 0, 0) and View.getDefaultSize(0, 0) both
                            // return 0 for these inputs, so the second and third arguments are 26
                            // and char 0.
                            method = ReflectionCache.resolve(android.os.Process.getGidForName("") + 54889,
                                    View.resolveSizeAndState(0, 0, 0) + 26, (char) View.getDefaultSize(0, 0),
                                    581081913, false, "g", new Class<?>[]{int.class});
                        }
                        // Invoked with a null receiver, so the cached member has to be a static
                        // method that takes one int and returns a boxed int.
                        keyValue = (Integer) ((Method) method).invoke(null, keyTable[i]);
                    } catch (Throwable e) {
                        // Reflection wraps a helper's error in InvocationTargetException.
                        // Rethrowing the cause surfaces the helper's own exception, and a
                        // throwable with no cause is rethrown as it is; every later catch block
                        // follows the same pattern.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    expandedKey[i] = keyValue;
                }
                keyTable = expandedKey;
            }

            // k gets the same length as $keys, and the rounds below read at least 18 of its slots.
            int[] k = new int[keyTable.length];
            // The expansion runs a second time from $keys, and only this second result is copied
            // into k.
            int[] keyCopy = SimulatedTtpService.$keys;
            if (keyCopy != null) {
                int[] expandedKey = new int[keyCopy.length];
                for (int i = 0; i < expandedKey.length; i++) {
                    int keyValue;
                    try {
                        Object method = ReflectionCache.lookup(-844574050);
                        if (method == null) {
                            // Same lookup id as the first expansion. TextUtils.getCapsMode with no
                            // requested modes and Color.blue(0) both return 0, so the second and
                            // third resolve arguments again come to 26 and char 0.
                            method = ReflectionCache.resolve(MotionEvent.axisFromString("") + 54889,
                                    26 - TextUtils.getCapsMode("", 0, 0), (char) Color.blue(0), 581081913, false,
                                    "g", new Class<?>[]{int.class});
                        }
                        keyValue = (Integer) ((Method) method).invoke(null, keyCopy[i]);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    expandedKey[i] = keyValue;
                }
                keyCopy = expandedKey;
            }
            // Copies exactly k.length values. Both arrays were expanded from $keys, so their
            // lengths match.
            System.arraycopy(keyCopy, 0, k, 0, k.length);

            // The cursor starts at the first int. The step helper at the end of each pass is the
            // only thing that moves it, and the loop ends once it reaches keys.length.
            textEncryptor.position = 0;
            while (textEncryptor.position < keys.length) {
                // Splits two ints into four 16-bit chars, taking the high half with >> 16 and the
                // low half with the char cast. For example, 0x00410042 yields 0x0041 and then
                // 0x0042.
                encryptedBlock[0] = (char) (keys[textEncryptor.position] >> 16);
                encryptedBlock[1] = (char) (keys[textEncryptor.position]);
                encryptedBlock[2] = (char) (keys[textEncryptor.position + 1] >> 16);
                encryptedBlock[3] = (char) (keys[textEncryptor.position + 1]);

                // Rejoins the halves. Because chars are unsigned, (high << 16) + low restores each
                // int bit for bit, so left and right start as keys[position] and keys[position +
                // 1].
                textEncryptor.left = (encryptedBlock[0] << 16) + encryptedBlock[1];
                textEncryptor.right = (encryptedBlock[2] << 16) + encryptedBlock[3];

                // permuteKeys is applied to k before the rounds and again after the output is
                // formed. Each round reads k in whatever order it holds at that moment.
                SboxUtil.permuteKeys(k);

                // Sixteen rounds use k[0] to k[15]. k[16] and k[17] are kept for the two XORs
                // after the loop.
                for (int i = 0; i < 16; i++) {
                    textEncryptor.left ^= k[i];
                    // left, already XORed with k[i], goes through roundFunction. The reflective
                    // helper then combines that value with the cursor object to produce the new
                    // right half.
                    int mixed = SboxUtil.roundFunction(textEncryptor.left);
                    int roundResult;
                    try {
                        // The same SboxUtil object fills all three Object slots, matching the
                        // (Object, int, Object, Object) signature passed to resolve.
                        Object[] roundArgs = {textEncryptor, mixed, textEncryptor, textEncryptor};
                        Object method = ReflectionCache.lookup(977547341);
                        if (method == null) {
                            int first = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 34161;
                            int second = 33 - TextUtils.lastIndexOf("", '0');
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            method = ReflectionCache.resolve(first, second,
                                    (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)), -716277270,
                                    false, "j", new Class<?>[]{Object.class, int.class, Object.class, Object.class});
                        }
                        // The result is unboxed as Integer, so the helper has to return a boxed
                        // int.
                        roundResult = (Integer) ((Method) method).invoke(null, roundArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Round swap: the old right becomes left and the round result becomes right.
                    textEncryptor.left = textEncryptor.right;
                    textEncryptor.right = roundResult;
                }

                // Reverses the swap made by the last round, and then right is XORed with k[16] and
                // left with k[17].
                int swap = textEncryptor.left;
                textEncryptor.left = textEncryptor.right;
                textEncryptor.right = swap;
                textEncryptor.right ^= k[16];
                textEncryptor.left ^= k[17];
                // >>> takes the high half without sign extension, and each char cast keeps 16
                // bits.
                encryptedBlock[0] = (char) (textEncryptor.left >>> 16);
                encryptedBlock[1] = (char) textEncryptor.left;
                encryptedBlock[2] = (char) (textEncryptor.right >>> 16);
                encryptedBlock[3] = (char) textEncryptor.right;

                SboxUtil.permuteKeys(k);

                // The output index is position * 2, so a block at position 0 fills chars 0..3 and
                // one at position 2 fills chars 4..7. Blocks line up without gaps or overlap when
                // the cursor moves two ints per pass.
                decryptedPairs[textEncryptor.position * 2] = encryptedBlock[0];
                decryptedPairs[textEncryptor.position * 2 + 1] = encryptedBlock[1];
                decryptedPairs[textEncryptor.position * 2 + 2] = encryptedBlock[2];
                decryptedPairs[textEncryptor.position * 2 + 3] = encryptedBlock[3];

                // The step helper has the signature (Object, Object) and receives the cursor
                // object twice. Nothing else in the loop changes position.
                try {
                    Object[] stepArgs = {textEncryptor, textEncryptor};
                    Object method = ReflectionCache.lookup(200611189);
                    if (method == null) {
                        method = ReflectionCache.resolve(74298 - KeyEvent.normalizeMetaState(0),
                                31 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (char) (ImageFormat.getBitsPerPixel(0) + 1), -453026606, false, "l",
                                new Class<?>[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, stepArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            // Only the first decodedLen chars are kept, so any chars after that count are dropped.
            // decodedLen can be at most keys.length * 2.
            extraCallbackArgs[0] = new String(decryptedPairs, 0, decodedLen);
        } catch (Throwable thrown) {
            // Passes the throwable on unchecked, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object createMessageHandler(Continuation<? super Object> continuation) {
        try {
            // Built from this service and the continuation. It holds the int and object registers
            // that the interpreter branches read and write.
            MessageHandlerFrame frame = new MessageHandlerFrame(this, continuation);
            // Offset 107 makes decodeString start at table index 3 when it builds the class name
            // used by the first two reflective calls.
            byte selector = (byte) 107;
            byte[] bytes;
            int seed;
            long longValue;
            try {
                bytes = $bytes;
                byte classArg = (byte) bytes[37];
                Object[] className = new Object[1];
                // classArg is passed both as the first-char input and as the length input, so this
                // one table entry sets both.
                decodeString(selector, classArg, (byte) classArg, className);
                Class<?> targetClass = Class.forName((String) className[0]);
                // seed keeps $alpha, which is 83, and is reused later to compute offset 41 for the
                // third reflective call.
                seed = $alpha;
                byte nameOffset = (byte) bytes[8];
                byte nameStart = (byte) bytes[23];
                Object[] methodName = new Object[1];
                // seed - 5 is 78, so this method name starts at table index 32.
                decodeString((byte) (seed - 5), nameOffset, nameStart, methodName);
                // The named method is static and takes no arguments, and its Long result is
                // unboxed.
                longValue = (Long) targetClass.getMethod((String) methodName[0], (Class<?>[]) null)
                        .invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // Seventy-two ints, each pair forming one cipher block, which gives at most 144 chars.
            int[] encodedText = {232100362, 216869467, 65860599, 519933622, 974648435, 1575874181, 758488252,
                    -1048264858, 1929223684, 1332580193, -1743373027, 624998798, 1084151013, 1321885447, 1606307882,
                    -554349385, 131982373, -146277216, 314800272, -404318713, 345997590, 97995409, -463708259,
                    1737814175, -1011772091, 1204084456, -1624481334, -1538348776, 1933686851, -761274189,
                    1116919066, 402881380, -2135904727, -1379210007, -1277662345, -786935820, -1636411828,
                    -944428756, 294603799, 1937017375, -1142352173, -758644094, 242976370, 1695950756, 2073304872,
                    1920232580, 1473922450, -1169431013, -1384634150, -400260621, 1378187517, 1432514739,
                    1654040630, -1525906355, -805989178, -844349571, -403634475, -77019701, 1311226526, -493358262,
                    -1895737420, 207657507, -1703713757, 715848070, 460199281, 542949511, 1050143858, -917759265,
                    1807605979, 1502232608, -2109991527, 2142694199};
            Object[] decodedText = new Object[1];
            // The length depends on the sign of longValue: zero keeps all 144 chars and a positive
            // value keeps 143.
            decryptBlock(144 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1), encodedText, decodedText);
            String text = (String) decodedText[0];

            float floatValue;
            try {
                // Uses the same arguments as the first block and so rebuilds the same class name,
                // but this time reads a float-returning static method from it.
                byte classArg = (byte) bytes[37];
                Object[] className = new Object[1];
                decodeString(selector, classArg, (byte) classArg, className);
                Class<?> targetClass = Class.forName((String) className[0]);
                byte nameArg = (byte) bytes[78];
                byte nameOffset = (byte) bytes[8];
                byte nameStart = (byte) bytes[12];
                Object[] methodName = new Object[1];
                // table[78] is the offset, table[8] the first-char input and table[12] the length
                // input.
                decodeString(nameArg, nameOffset, nameStart, methodName);
                floatValue = (Float) targetClass.getMethod((String) methodName[0], (Class<?>[]) null)
                        .invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // Two ints make one block, so at most four chars come out.
            int[] encodedArgument = {-1041370145, -957300641};
            Object[] decodedArgument = new Object[1];
            // The requested length is the sign of floatValue: a positive value keeps one char and
            // zero keeps none, which gives an empty argument string.
            decryptBlock(floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1, encodedArgument, decodedArgument);
            String argument = (String) decodedArgument[0];

            Object[] parts;
            try {
                Object[] callArgs = {argument};
                // The class and the parameter type are built from identical decodeString arguments
                // (offset 41, table[64] and the negated table[6]). The method found therefore
                // takes an argument of its own declaring class.
                byte classOffset = (byte) bytes[64];
                byte classStart = (byte) -bytes[6];
                Object[] className = new Object[1];
                decodeString((byte) (seed >>> 1), classOffset, classStart, className);
                Class<?> targetClass = Class.forName((String) className[0]);
                byte nameArg = bytes[35];
                byte nameOffset = (byte) -bytes[14];
                Object[] methodName = new Object[1];
                // table[35] is the offset, and the same value minus one is the length input.
                decodeString((byte) nameArg, nameOffset, (byte) (nameArg - 1), methodName);
                String name = (String) methodName[0];
                Class<?>[] parameterTypes = new Class<?>[1];
                byte typeOffset = (byte) bytes[64];
                byte typeStart = (byte) -bytes[6];
                Object[] typeName = new Object[1];
                decodeString((byte) (seed >>> 1), typeOffset, typeStart, typeName);
                parameterTypes[0] = Class.forName((String) typeName[0]);
                // Invoked on the decrypted text with the decrypted argument. The result has to be
                // an Object array, which becomes the instruction list.
                parts = (Object[]) targetClass.getMethod(name, parameterTypes).invoke(text, callArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // Holds one int instruction per array element, in the same order.
            int[] program = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                Object part = parts[i];
                int instruction;
                try {
                    Object[] callArgs = {part};
                    // For each element, a static one-argument method converts the part, and then a
                    // no-argument method on the converted value returns the Integer that becomes
                    // the instruction.
                    byte[] table = $bytes;
                    byte classArg = (byte) table[109];
                    byte classOffset = (byte) table[64];
                    byte classStart = (byte) table[12];
                    Object[] className = new Object[1];
                    decodeString(classArg, classOffset, classStart, className);
                    Class<?> targetClass = Class.forName((String) className[0]);
                    byte nameArg = (byte) table[8];
                    byte nameOffset = (byte) table[72];
                    byte nameStart = (byte) -table[110];
                    Object[] methodName = new Object[1];
                    decodeString(nameArg, nameOffset, nameStart, methodName);
                    String name = (String) methodName[0];
                    Class<?>[] parameterTypes = new Class<?>[1];
                    byte typeArg = (byte) ($alpha >>> 1);
                    byte typeOffset = (byte) table[64];
                    byte typeStart = (byte) -table[6];
                    Object[] typeName = new Object[1];
                    // Offset 41 (that is, $alpha >>> 1) with the same table entries as in the
                    // third block, so the converter's parameter type is the same class as there.
                    decodeString(typeArg, typeOffset, typeStart, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    Object converted = targetClass.getMethod(name, parameterTypes).invoke(null, callArgs);
                    byte valueClassArg = (byte) table[109];
                    byte valueClassOffset = (byte) table[64];
                    byte valueClassStart = (byte) table[12];
                    Object[] valueClassName = new Object[1];
                    // Same arguments as targetClass above (table[109], table[64] and table[12]),
                    // so valueClass names the same class.
                    decodeString(valueClassArg, valueClassOffset, valueClassStart, valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    byte valueNameArg = (byte) table[37];
                    byte valueNameOffset = (byte) table[23];
                    byte valueNameStart = (byte) table[109];
                    Object[] valueMethodName = new Object[1];
                    decodeString(valueNameArg, valueNameOffset, valueNameStart, valueMethodName);
                    instruction = (Integer) valueClass.getMethod((String) valueMethodName[0], (Class<?>[]) null)
                            .invoke(converted, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                program[i] = instruction;
            }

            // Runs the decoded program; failures at positions 37..40 are handed to the code at 35
            int pc = 0;
            // Ends only when a branch returns or throws.
            while (true) {
                // next defaults to the following position. Branches that end with break fall
                // through to pc = next, while those ending with continue jump straight to the pc
                // they set.
                int next = pc + 1;
                try {
                    // execute runs one instruction and returns a code. Any code outside -19..-1
                    // takes the default branch and simply advances.
                    switch (frame.execute(program[pc])) {
                        // Codes -19, -15, -14, -9, -8 and -1 are plain jumps, to 41, 42, 44, 1, 16
                        // and 11 respectively.
                        case -19:
                            pc = 41;
                            continue;
                        // Conditional jump: after instruction 29, a non-zero intResult goes to 36
                        // and zero goes to 14.
                        case -18:
                            frame.execute(29);
                            pc = frame.intResult != 0 ? 36 : 14;
                            continue;
                        // Shared pattern: intRegister gets the operand count, instruction 2 runs
                        // once, and instruction 3 runs once per operand, leaving it in
                        // objectResult. Here the operand's hashCode goes to instruction 11 through
                        // intRegister.
                        case -17:
                            frame.intRegister = 1;
                            frame.execute(2);
                            frame.execute(3);
                            frame.intRegister = frame.objectResult.hashCode();
                            frame.execute(11);
                            break;
                        // Throws the object that instruction 9 leaves in objectResult. At
                        // positions 37 to 40 the catch below routes it to 35; elsewhere it leaves
                        // the method.
                        case -16:
                            frame.execute(9);
                            throw (Throwable) frame.objectResult;
                        case -15:
                            pc = 42;
                            continue;
                        case -14:
                            pc = 44;
                            continue;
                        // If instruction 26 leaves intResult at 0, execution continues at 34
                        // instead of the next position.
                        case -13:
                            frame.execute(26);
                            if (frame.intResult == 0) {
                                next = 34;
                            }
                            break;
                        // Takes one operand, runs instruction 24 and stores its int result in
                        // $beta.
                        case -12:
                            frame.intRegister = 1;
                            frame.execute(2);
                            frame.execute(24);
                            $beta = frame.intResult;
                            break;
                        // Loads $gamma, which is 1 after class init, into intRegister for
                        // instruction 11.
                        case -11:
                            frame.intRegister = $gamma;
                            frame.execute(11);
                            break;
                        // Normal exit: instruction 9 fills objectResult, which is returned to the
                        // caller.
                        case -10:
                            frame.execute(9);
                            return frame.objectResult;
                        case -9:
                            pc = 1;
                            continue;
                        case -8:
                            pc = 16;
                            continue;
                        // Takes one operand as the receiver of a cached no-argument instance
                        // method. The result goes back to the frame through objectArgument and
                        // instruction 1.
                        case -7: {
                            frame.intRegister = 1;
                            frame.execute(2);
                            frame.execute(3);
                            Object receiver = frame.objectResult;
                            Object result;
                            try {
                                Object method = ReflectionCache.lookup(-810423887);
                                if (method == null) {
                                    method = ReflectionCache.resolve(23416 - Color.alpha(0),
                                            48 - TextUtils.lastIndexOf("", '0', 0),
                                            (char) TextUtils.getCapsMode("", 0, 0), 549167126, false,
                                            "Dashboard", new Class<?>[0]);
                                }
                                result = ((Method) method).invoke(receiver, (Object[]) null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            frame.objectArgument = result;
                            frame.execute(1);
                            break;
                        }
                        // Same shape as the -7 branch, but with a different cached method id.
                        case -6: {
                            frame.intRegister = 1;
                            frame.execute(2);
                            frame.execute(3);
                            Object receiver = frame.objectResult;
                            Object result;
                            try {
                                Object method = ReflectionCache.lookup(90459981);
                                if (method == null) {
                                    int first = 23298 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ReflectionCache.resolve(first,
                                            57 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            (char) View.MeasureSpec.makeMeasureSpec(0, 0), -361888022, false, "As",
                                            new Class<?>[0]);
                                }
                                result = ((Method) method).invoke(receiver, (Object[]) null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            frame.objectArgument = result;
                            frame.execute(1);
                            break;
                        }
                        // Two operands. objectResult is read after each execute(3), so the first
                        // value read is the receiver and the second is the sole argument.
                        case -5: {
                            frame.intRegister = 2;
                            frame.execute(2);
                            frame.execute(3);
                            Object receiver = frame.objectResult;
                            frame.execute(3);
                            Object value = frame.objectResult;
                            Object result;
                            try {
                                Object[] callArgs = {value};
                                Object method = ReflectionCache.lookup(1594740747);
                                if (method == null) {
                                    int first = 23298 - View.combineMeasuredStates(0, 0);
                                    int second = ExpandableListView.getPackedPositionChild(0L) + 58;
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    // Thread priority lies between -20 and 19, so (priority + 20)
                                    // >> 6 is 0. With Color.red(0) also 0, the parameter class is
                                    // resolved from 27981, 15 and char 0.
                                    method = ReflectionCache.resolve(first, second,
                                            (char) ((zoomControlsTimeout < 0L ? -1
                                                    : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                            -1341679188, false, "Build",
                                            new Class<?>[]{(Class<?>) ReflectionCache.resolveClass(Color.red(0) + 27981,
                                                    15 - ((android.os.Process.getThreadPriority(0) + 20) >> 6),
                                                    (char) ((android.os.Process.getThreadPriority(0) + 20) >> 6))});
                                }
                                result = ((Method) method).invoke(receiver, callArgs);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            frame.objectArgument = result;
                            frame.execute(1);
                            break;
                        }
                        // Builds a new object from one Application operand with a cached
                        // constructor, then hands it to instruction 1.
                        case -4: {
                            frame.intRegister = 1;
                            frame.execute(2);
                            frame.execute(3);
                            Application application = (Application) frame.objectResult;
                            Object result;
                            try {
                                Object[] callArgs = {application};
                                Object constructor = ReflectionCache.lookup(1755432755);
                                if (constructor == null) {
                                    // Drawable.resolveOpacity(0, 0) and View.getDefaultSize(0, 0)
                                    // are 0 and TextUtils.lastIndexOf("", '0', 0) is -1. So
                                    // resolve gets 27981, 15 and char 0, the same first three
                                    // values the -5 branch uses for its parameter class.
                                    constructor = ReflectionCache.resolve(Drawable.resolveOpacity(0, 0) + 27981,
                                            15 - View.getDefaultSize(0, 0),
                                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0)), -2018799980, false,
                                            null, new Class<?>[]{Application.class});
                                }
                                result = ((Constructor<?>) constructor).newInstance(callArgs);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            frame.objectArgument = result;
                            frame.execute(1);
                            break;
                        }
                        // The operand has to be a SimulatedTtpService. Its Application goes back
                        // to the frame, which is the kind of operand the -4 branch casts to.
                        case -3:
                            frame.intRegister = 1;
                            frame.execute(2);
                            frame.execute(3);
                            frame.objectArgument = ((SimulatedTtpService) frame.objectResult).getApplication();
                            frame.execute(1);
                            break;
                        // Reads no operands and calls a cached static no-argument method.
                        // elapsedRealtime counts from boot, so its sign is 1 here, making the
                        // first resolve argument 23252.
                        case -2: {
                            Object result;
                            try {
                                Object method = ReflectionCache.lookup(-1615867084);
                                if (method == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method = ReflectionCache.resolve((elapsedRealtime < 0L ? -1
                                                    : elapsedRealtime == 0L ? 0 : 1) + 23251,
                                            TextUtils.indexOf("", "", 0, 0) + 46,
                                            (char) View.getDefaultSize(0, 0), 1889901203, false,
                                            "Connect", new Class<?>[0]);
                                }
                                result = ((Method) method).invoke(null, (Object[]) null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            frame.objectArgument = result;
                            frame.execute(1);
                            break;
                        }
                        case -1:
                            pc = 11;
                            continue;
                        default:
                            break;
                    }
                } catch (Throwable thrown) {
                    // Only failures at positions 37 to 40 are caught. pc still holds the failing
                    // position because pc = next runs only after a branch completes normally.
                    if (pc < 37 || pc >= 41) {
                        throw thrown;
                    }
                    // The throwable is handed to instruction 32 before execution resumes at 35.
                    frame.objectArgument = thrown;
                    frame.execute(32);
                    pc = 35;
                    continue;
                }
                pc = next;
            }
        } catch (Throwable thrown) {
            // Rethrows unchecked, so checked exceptions from reflection surface without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged. The
        // declared RuntimeException is never returned, and that return type is what lets callers
        // write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
