/*
 * Wraps a raw byte array and parses it once, in the constructor, into a flag byte, a key size, a
 * key length and a trailing slice, all exposed as final fields. Parsing happens only when the
 * array is longer than the three-byte header; otherwise fixed defaults are used. The byte position
 * of each field comes from bitIndex, which calls an accessor on ByteFlags.Bit by reflection, using
 * a name built by decodeName. copy duplicates the backing array, while toByteArray returns that
 * same array, so clear wipes the contents seen by any holder of it.
 */
package com.lorlatec.feature;

import com.lorlatec.core.ClearableByteConvertible;
import com.lorlatec.memory.MemoryUtils;
import com.lorlatec.model.ByteFlags;
import com.lorlatec.util.ByteUtils;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class OptionalFeatureBytes implements ClearableByteConvertible {
    private static final byte[] ENCODED_NAMES = {};
    private static final int ENCODED_SEED;

    static {
        ENCODED_SEED = 238;
    }

    /**
     * Arrays.copyOf gives the new instance its own array, so clearing the copy leaves this
     * instance's bytes intact.
     */
    public final OptionalFeatureBytes copy() {
        byte[] bytes = this.data;
        return new OptionalFeatureBytes(Arrays.copyOf(bytes, bytes.length));
    }

    public final boolean isValid;
    public final boolean hasOptional;
    public final boolean hasSecond;
    public final boolean hasThird;
    public final int keySize;
    public final byte[] tail;
    private final byte[] data;
    private final ByteFlags flags;
    private final int keyLength;
    private final int minSize;
    private final int headerSize;

    public OptionalFeatureBytes(byte[] data) {
        super();
        this.data = data;
        this.headerSize = 3;
        this.minSize = this.headerSize;
        // Only arrays of four or more bytes are parsed; a three-byte array keeps keySize and
        // keyLength at 0 and tail at a single zero byte, so isValid is false.
        this.hasOptional = data.length > this.minSize;
        this.flags = this.hasOptional ? new ByteFlags(ArraysKt.first(data)) : new ByteFlags(null, 1, null);
        // Keeps the upper five bits of the unsigned byte: 0xF8 (248) shifted right by 3 gives 31,
        // and 0x07 gives 0.
        this.keySize = this.hasOptional ? ByteUtils.toUnsignedInt(this.data[bitIndex(ByteFlags.Bit.SECOND)]) >> 3 : 0;
        this.keyLength = this.hasOptional ? ByteUtils.toUnsignedInt(this.data[bitIndex(ByteFlags.Bit.THIRD)]) : 0;
        this.tail = this.hasOptional ? ArraysKt.copyOfRange(this.data, bitIndex(ByteFlags.Bit.FOURTH), this.data.length) : new byte[]{0};
        // Validity needs the FIRST flag plus a non-zero key size and key length; either size being
        // 0 makes it false whatever the flags say.
        this.isValid = this.flags.isSet(ByteFlags.Bit.FIRST) && this.keySize > 0 && this.keyLength > 0;
        this.hasThird = this.flags.isSet(ByteFlags.Bit.THIRD);
        this.hasSecond = this.flags.isSet(ByteFlags.Bit.SECOND);
    }

    // Reads the byte index of a flag through a method looked up by its encoded name.
    private static int bitIndex(ByteFlags.Bit bit) {
        // Exceptions from the reflective invoke arrive wrapped, so the cause is rethrown when
        // present and the original throwable otherwise; both leave through sneakyThrow unchecked.
        try {
            byte b = (byte) 0;
            byte b1 = (byte) (b - 1);
            Object[] name = new Object[1];
            // Fills name[0] with the accessor name from the three byte arguments, which is then
            // looked up on ByteFlags.Bit with no parameters.
            decodeName(b, b1, (byte) (b1 + 1), name);
            return (Integer) ByteFlags.Bit.class.getMethod((String) name[0], (Class<?>[]) null).invoke(bit, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    public final String describe() {
        return ClearableByteConvertible.DefaultImpls.describe(this);
    }

    @Override
    public final void clear() {
        MemoryUtils.wipe(this.data);
    }

    @Override
    public final byte[] toByteArray() {
        return this.data;
    }

    @Override
    public final String toString() {
        return describe();
    }

    /**
     * Builds 7 - 4*i bytes: the first comes from value, and each later one adds the next
     * ENCODED_NAMES entry minus 1 to the previous byte. The result goes into out[0] through the
     * String(byte[], int) constructor, which maps each byte to a char with a zero high byte.
     */
    private static void decodeName(short s, byte b, int i, Object[] out) {
        int value = 111 - s * 3;
        int index = b + 4;
        int shift = i * 4;
        byte[] encoded = ENCODED_NAMES;
        byte[] chars = new byte[7 - shift];
        int last = 6 - shift;
        int pos;
        if (encoded == null) {
            value = index + last - 1;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            chars[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                out[0] = new String(chars, 0);
                return;
            }
            index++;
            value = value + encoded[index] - 1;
            pos = next;
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable escape without a throws clause; the
     * RuntimeException return type lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
