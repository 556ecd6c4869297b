package com.gardatia.tlv;

import com.gardatia.tags.Purchase;
import com.gardatia.tags.TerminalFactory;
import com.gardatia.util.ByteArray;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the top-level BER-TLV objects of a value; throws IllegalArgumentException on malformed data.
 */
public final class TlvParser {
    private TlvParser() {
    }

    public static List<Purchase> parseList(ByteArray data, Purchase parent) {
        List<Purchase> out = new ArrayList<>();
        for (Tlv tlv : Tlv.parse(data.array())) {
            out.add(TerminalFactory.create(Integer.parseUnsignedInt(tlv.getTag(), 16), tlv.getContent(), parent));
        }
        return out;
    }

    /** The objects from offset on, by tag; a tag met twice keeps its first object. */
    public static Map<Integer, Purchase> parseMap(ByteArray data, int offset, Purchase parent) {
        Map<Integer, Purchase> out = new LinkedHashMap<>();
        byte[] bytes = data.array();
        for (Purchase purchase : parseList(ByteArray.of(Arrays.copyOfRange(bytes, offset, bytes.length)), parent)) {
            out.putIfAbsent(purchase.getTag(), purchase);
        }
        return out;
    }
}
