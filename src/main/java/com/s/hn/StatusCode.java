/*
 * Holds only the NA status, whose code comes from a field initializer rather than a constructor
 * argument.
 */
package com.s.hn;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

// Lookups fall back to NA, never null
public enum StatusCode {
    NA("N/A");

    private static final Map<Byte, StatusCode> byCode = new HashMap<>();
    static {
        for (StatusCode sc : EnumSet.allOf(StatusCode.class)) {
            byCode.put(sc.getCode(), sc);
        }
    }

    /**
     * Every constant gets this same code, so another constant added here would replace the
     * previous one in byCode.
     */
    private final int code = 0xF0;
    private final String label;

    StatusCode(String label) {
        this.label = label;
    }

    public final byte getCode() { return (byte) code; }

    public static StatusCode fromCode(byte code) {
        return byCode.getOrDefault(code, NA);
    }

}
