/*
 * Converts byte arrays to hex text and reads packed decimal digits as numbers. toLong and toScaled
 * build on toNibbles, which splits each byte into its two 4-bit halves.
 */
package com.s.dz;

public final class ByteUtils {
    /**
     * The output is twice the input length, high half first: 0x12,0x34 becomes 1,2,3,4.
     */
    public static final byte[] toNibbles(final byte[] bytes) {
        final byte[] result = new byte[bytes.length << 1];
        int index = 0;
        for (final byte i : bytes) {
            result[index << 1] = (byte) ((i >>> 4) & 0xF);
            result[(index << 1) + 1] = (byte) (i & 0xF);
            index++;
        }
        return result;
    }

    public static final String format(final byte[] array) {
        return toHex(array);
    }

    public static final String toHex(final byte[] array) {
        StringBuilder sb = new StringBuilder(array.length * 2);
        for (byte b : array) {
            sb.append(ByteHex.format(b));
        }
        return sb.toString();
    }

    /**
     * Each nibble is taken as one decimal digit, most significant first: 0x12,0x34 gives 1234.
     */
    public static final long toLong(final byte[] array) {
        long result = 0;
        for (final byte i : toNibbles(array)) {
            result = result * 10 + i;
        }
        return result;
    }

    /**
     * Both bounds are inclusive and each element is taken as one digit: {1,2,3} from 0 to 2 gives
     * 123.
     */
    public static final int parseDigits(final byte[] array, final int start, final int end) {
        int result = 0;
        for (int i = start; i <= end; i++) {
            result = result * 10 + array[i];
        }
        return result;
    }

    /**
     * Divides the packed decimal value by 10^scale: 0x12,0x34 with scale 2 gives 1234 / 100 =
     * 12.34.
     */
    public static final double toScaled(final byte[] array, final int scale) {
        long base = toLong(array);
        double power = Math.pow(10, scale);
        return base / power;
    }

}
