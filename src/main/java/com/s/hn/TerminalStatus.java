/*
 * Holds only the NA terminal status, with its code fixed at 0xF0 by a field initializer for every
 * constant.
 */
package com.s.hn;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

// Lookups fall back to NA, never null
public enum TerminalStatus {
    NA("N/A");

    private static final Map<Byte, TerminalStatus> byCode = new HashMap<>();
    static {
        for (TerminalStatus ts : EnumSet.allOf(TerminalStatus.class)) {
            byCode.put(ts.getCode(), ts);
        }
    }

    /**
     * Shared by all constants, so a second constant would take over NA's map entry.
     */
    private final int code = 0xF0;
    private final String label;

    TerminalStatus(String label) {
        this.label = label;
    }

    public final byte getCode() {return (byte) code;}

    public static TerminalStatus fromCode(byte code) {
        return byCode.getOrDefault(code, NA);
    }
}
