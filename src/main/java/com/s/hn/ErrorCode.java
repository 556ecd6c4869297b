/*
 * Four communication error codes, 0 to 3, each with a label and a byte-keyed reverse lookup filled
 * at class load. fromCode yields null for any other byte, so a caller must handle the missing
 * case.
 */
package com.s.hn;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ErrorCode {
    OK(0x00, "OK"),
    TIMEOUT_ERROR(0x01, "TIME OUT ERROR"),
    TRANSMISSION_ERROR(0x02, "TRANSMISSION ERROR"),
    PROTOCOL_ERROR(0x03, "PROTOCOL ERROR");

    private static final Map<Byte, ErrorCode> byCode = new HashMap<>();
    static {
        for (ErrorCode ec : EnumSet.allOf(ErrorCode.class)) {
            byCode.put(ec.getCode(), ec);
        }
    }

    private final byte code;
    private final String label;

    ErrorCode(int code, String label) {
        this.code = (byte) code;
        this.label = label;
    }

    /**
     * The byte is boxed to match the map's Byte keys.
     */
    public static ErrorCode fromCode(byte code) {
        return byCode.get(code);
    }

    public final byte getCode() {return code;}
    public final String getLabel() {return label;}
}
