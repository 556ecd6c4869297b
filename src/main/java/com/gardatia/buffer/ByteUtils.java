package com.gardatia.buffer;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.Arrays;
import java.util.List;

/**
 * Byte and TLV helpers of the response factories.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** Zeroes the array in place. */
    public static void wipe(byte[] bytes) {
        if (bytes != null) Arrays.fill(bytes, (byte) 0);
    }

    /** The value of the first object with this hex tag, searching templates too; null when none. */
    public static byte[] findTagValue(byte[] data, String hexTag) {
        try {
            for (Tlv tlv : Tlv.parse(data)) {
                if (tlv.getTag().equalsIgnoreCase(hexTag)) return tlv.getContent();
                if (tlv.isConstructed()) {
                    byte[] inner = findTagValue(tlv.getContent(), hexTag);
                    if (inner != null) return inner;
                }
            }
        } catch (IllegalArgumentException malformed) {
            return null;
        }
        return null;
    }

    /**
     * The top-level objects of data, or null when it is not well-formed BER-TLV. The two flags and
     * the default mask come from the Kotlin default-argument call form and change nothing here.
     */
    public static List<Tlv> parseTlvs(byte[] data, boolean nested, boolean strict, int defaults, Object unused) {
        try {
            return Tlv.parse(data);
        } catch (IllegalArgumentException malformed) {
            return null;
        }
    }
}
