/*
 * Variant letters A to D coded 0x00 to 0x30 in steps of 0x10, plus NA at 0xF0, with fromCode
 * giving NA for any byte outside those five.
 */
package com.s.hn;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum Variant {
    A(     0x00, "A"),
    B(     0x10, "B"),
    C(     0x20, "C"),
    D(     0x30, "D"),
    NA(    0xF0, "N/A");

    private static final Map<Byte, Variant> byCode = new HashMap<>();
    static {
        for (Variant v : EnumSet.allOf(Variant.class)) {
            byCode.put(v.getCode(), v);
        }
    }

    /**
     * Narrowed only in getCode, so NA's map key is (byte) 0xF0, which is -16.
     */
    private final int code;
    private final String label;

    Variant(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static Variant fromCode(byte code) {
        return byCode.getOrDefault(code, NA);
    }

    public final byte getCode() {return (byte) code;}
}
