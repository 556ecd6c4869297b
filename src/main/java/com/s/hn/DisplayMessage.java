/*
 * Display message constants, each pairing a one-byte code with the text to show, with a byte-keyed
 * lookup filled once at class load. fromCode returns null for a byte that matches no constant,
 * such as 0x00, so callers must handle a missing result.
 */
package com.s.hn;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum DisplayMessage {
    /**
     * -1 narrows to the byte 0xFF, so fromCode((byte) 0xFF) returns NA.
     */
    NA(               -1, "N/A"),
    CARD_READ_OK(     0x17, "CARD READ OK"),
    TRY_AGAIN(        0x21, "TRY AGAIN"),
    APPROVED(         0x03, "APPROVED"),
    APPROVED_SIGN(    0x1A, "APPROVED - SIGN"),
    DECLINED(         0x07, "DECLINED"),
    ERROR_OTHER_CARD( 0x1C, "ERROR - OTHER CARD"),
    INSERT_CARD(      0x1D, "INSERT CARD"),
    SEE_PHONE(        0x20, "SEE PHONE"),
    AUTHORISING_WAIT( 0x1B, "AUTHORIZING - PLEASE WAIT"),
    CLEAR_DISPLAY(    0x1E, "CLEAR DISPLAY"),
    NOT_ACCEPTED(     0x0C, "NOT ACCEPTED");

    /**
     * Every code is distinct, so each constant gets its own entry; declaration order does not
     * follow code order and has no effect on lookup.
     */
    private static final Map<Byte, DisplayMessage> byCode = new HashMap<>();

    static {
        for (DisplayMessage dm : EnumSet.allOf(DisplayMessage.class)) {
            byCode.put(dm.getCode(), dm);
        }
    }

    private final byte code;
    private final String label;

    DisplayMessage(int code, String label) {
        this.code = (byte) code;
        this.label = label;
    }

    public static DisplayMessage fromCode(byte code) {
        return byCode.get(code);
    }

    public final byte getCode() {return code;}
    public final String getLabel() {return label;}
}
