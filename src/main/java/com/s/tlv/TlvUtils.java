package com.s.tlv;

import com.sdk.util.HexUtils;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Finds data objects in card data. */
public final class TlvUtils {
    private TlvUtils() {
    }

    /**
     * The value of the first object with this tag in data, templates searched too, or null. Data
     * that does not parse as objects (a cut in the middle of one) is searched at every offset.
     */
    public static byte[] findValue(byte[] data, String tag) {
        Tlv tlv = find(data, tag);
        return tlv == null ? null : tlv.getContent();
    }

    /** The first object of data with each tag, in the order of tags; tags not found are left out. */
    public static List<Tlv> parseTags(byte[] data, String... tags) {
        List<Tlv> out = new ArrayList<>();
        for (String tag : tags) {
            Tlv tlv = find(data, tag);
            if (tlv != null) out.add(tlv);
        }
        return out;
    }

    /** The objects of data, one after another. */
    public static List<Tlv> parseAll(byte[] data) {
        return Tlv.parse(data);
    }

    public static void wipe(byte[] data) {
        if (data != null) Arrays.fill(data, (byte) 0);
    }

    private static Tlv find(byte[] data, String tag) {
        try {
            for (Tlv tlv : Tlv.parseAll(data)) {
                if (tlv.getTag().equals(tag)) return tlv;
            }
            return null;
        } catch (IllegalArgumentException notObjects) {
            // fall back to a search at every offset
        }
        byte[] tagBytes = HexUtils.hexToBytes(tag);
        for (int i = 0; i + tagBytes.length < data.length; i++) {
            if (!Arrays.equals(tagBytes, Arrays.copyOfRange(data, i, i + tagBytes.length))) continue;
            try {
                Tlv found = Tlv.readAt(data, i);
                if (found.getTag().equals(tag)) return found;
            } catch (IllegalArgumentException notAnObjectHere) {
                // the tag bytes were part of a value; look further
            }
        }
        return null;
    }
}
