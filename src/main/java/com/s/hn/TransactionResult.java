/*
 * Transaction results coded 0 to 3 with labels, reverse-mapped through a byte-keyed table filled
 * once at class load. fromCode returns null for any byte outside 0 to 3, so callers must check for
 * it.
 */
package com.s.hn;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TransactionResult {
    OK(0, "OK"),
    TIME_OUT(1, "TIME OUT"),
    STOP(2, "STOP"),
    AMOUNT_NOT_PRESENT(3, "AMOUNT NOT PRESENT");

    private static final Map<Byte, TransactionResult> byCode = new HashMap<>();
    static {
        // Every code is distinct, so the table holds one entry per constant.
        for (TransactionResult tr : EnumSet.allOf(TransactionResult.class)) {
            byCode.put(tr.getCode(), tr);
        }
    }

    private final byte code;
    private final String label;

    TransactionResult(int code, String label) {
        this.code = (byte) code;
        this.label = label;
    }

    public static TransactionResult fromCode(byte code) {
        return byCode.get(code);
    }

    public final byte getCode() {return code;}
    public final String getLabel() {return label;}
}
