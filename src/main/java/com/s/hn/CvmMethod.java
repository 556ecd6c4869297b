/*
 * Maps cardholder verification method codes to constants through a byte-keyed table filled when
 * the class loads.
 */
package com.s.hn;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

// Lookups fall back to NA, never null
public enum CvmMethod {
    NO_CVM(   0x00, "NO CVM"),
    OBTAIN_SIGNATURE(0x10, "OBTAIN SIGNATURE"),
    ONLINE_PIN(0x20, "ONLINE PIN"),
    CONFIRMATION_CODE_VERIFIED(0x30, "CONFIRMATION CODE VERIFIED"),
    NA(     0xF0, "N/A");

    private static final Map<Byte, CvmMethod> byCode = new HashMap<>();
    static {
        for (CvmMethod cm : EnumSet.allOf(CvmMethod.class)) {
            byCode.put(cm.getCode(), cm);
        }
    }

    /**
     * Kept as an int and narrowed only in getCode, so NA's 0xF0 becomes the byte -16 as its key,
     * and fromCode((byte) 0xF0) finds NA.
     */
    private final int code;
    private final String label;

    CvmMethod(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static CvmMethod fromCode(byte code) {
        return byCode.getOrDefault(code, NA);
    }

    public final byte getCode() {return (byte) code;}
}
