/*
 * Lists card data error outcomes, each with a one-byte code from 0 to 16 and a display label, and
 * maps a byte back to its constant through a table filled once when the enum class loads. fromCode
 * returns null for any byte with no constant, such as 17, so callers must check the result before
 * using it.
 */
package com.s.hn;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum CardDataError {
    OK(0, "OK"),
    CARD_DATA_MISSING(1, "CARD DATA MISSING"),
    CAM_FAILED(2, "CAM FAILED"),
    STATUS_BYTES(3, "STATUS BYTES"),
    PARSING_ERROR(4, "PARSING ERROR"),
    MAX_LIMIT_EXCEEDED(5, "MAX LIMIT EXCEEDED"),
    CARD_DATA_ERROR(6, "CARD DATA ERROR"),
    MAGSTRIPE_NOT_SUPPORTED(7, "MAGSTRIPE NOT SUPPORTED"),
    NO_PPSE(8, "NO PPSE"),
    PPSE_FAULT(9, "PPSE FAULT"),
    EMPTY_CANDIDATE_LIST(10, "EMPTY CANDIDATE LIST"),
    IDS_READ_ERROR(11, "IDS READ ERROR"),
    IDS_WRITE_ERROR(12, "IDS WRITE ERROR"),
    IDS_DATA_ERROR(13, "IDS DATA ERROR"),
    IDS_NO_MATCHING_AC(14, "IDS NO MATCHING AC"),
    TERMINAL_DATA_ERROR(15, "TERMINAL DATA ERROR"),
    DECRYPTION_FAILED(16, "DECRYPTION FAILED");

    /**
     * Keyed by boxed Byte, so lookups must pass a byte rather than an int; every code is distinct,
     * so no constant overwrites another.
     */
    private static final Map<Byte, CardDataError> byCode = new HashMap<>();
    static {
        for (CardDataError cd : EnumSet.allOf(CardDataError.class)) {
            byCode.put(cd.getCode(), cd);
        }
    }

    private final byte code;
    private final String label;

    CardDataError(int code, String label) {
        // Each code is narrowed to a byte, and all values here fit in 0 to 127, so they stay
        // positive.
        this.code = (byte) code;
        this.label = label;
    }

    public static CardDataError fromCode(byte code) {
        return byCode.get(code);
    }

    public final byte getCode() {return code;}
    public final String getLabel() {return label;}
}
