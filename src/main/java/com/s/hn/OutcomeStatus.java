/*
 * Outcome statuses coded in the high nibble of a byte, 0x10 to 0x70, with NA at 0xF0, looked up
 * through a byte-keyed map filled when the class loads. fromCode never returns null: unknown
 * bytes, including 0x00, give NA.
 */
package com.s.hn;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum OutcomeStatus {
    APPROVED(0x10, "APPROVED"),
    DECLINED(0x20, "DECLINED"),
    ONLINE_REQUEST(0x30, "ONLINE REQUEST"),
    END_APPLICATION(0x40, "END_APPLICATION"),
    SELECT_NEXT(0x50, "SELECT NEXT"),
    TRY_ANOTHER_INTERFACE(0x60, "TRY ANOTHER INTERFACE"),
    TRY_AGAIN(0x70, "TRY AGAIN"),
    NA(0xF0, "N/A");

    private static final Map<Byte, OutcomeStatus> byCode = new HashMap<>();
    static {
        for (OutcomeStatus os : EnumSet.allOf(OutcomeStatus.class)) {
            byCode.put(os.getCode(), os);
        }
    }

    /**
     * Kept as an int and narrowed in getCode, so NA's map key is the byte -16.
     */
    private final int code;
    private final String label;

    OutcomeStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static OutcomeStatus fromCode(byte code) {
        return byCode.getOrDefault(code, NA);
    }

    public final byte getCode() {return (byte) code;}
}
