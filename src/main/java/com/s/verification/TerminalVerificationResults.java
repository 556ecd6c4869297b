package com.s.verification;

import com.gardatia.flags.ByteFlags;
import com.sdk.bytes.ByteInfo;

/**
 * Terminal Verification Results (tag 95): five bytes of flags, all clear at the start of a
 * transaction.
 */
public class TerminalVerificationResults {
    /**
     * Byte 1: b8 offline data authentication not performed, b7 SDA failed, b6 ICC data missing,
     * b5 card on the terminal's exception file, b4 DDA failed, b3 CDA failed.
     */
    public final ByteFlags statusFlags = new ByteFlags();
    public final ByteFlags display = statusFlags;
    /**
     * Byte 2: b8 ICC and terminal have different application versions, b7 expired application,
     * b6 application not yet effective, b5 requested service not allowed for the card product.
     */
    public final ByteFlags settingsFlags = new ByteFlags();
    /** Byte 3: b8 cardholder verification was not successful. */
    public final ByteInfo cvmFlags = new ByteInfo();
    /** Byte 4: b8 transaction exceeds the floor limit. */
    public final ByteInfo riskFlags = new ByteInfo();
    private final ByteInfo issuerFlags = new ByteInfo();

    /** Sets or clears 'requested service not allowed for card product'. */
    public void setRestricted(boolean restricted) {
        settingsFlags.set(ByteInfo.Bit.FIFTH, restricted);
    }

    /** 'Offline data authentication was not performed'. */
    public boolean isSecondSet() {
        return statusFlags.isSet(ByteInfo.Bit.EIGHTH);
    }

    /** 'CDA failed'. */
    public boolean isThirdSet() {
        return statusFlags.isSet(ByteInfo.Bit.THIRD);
    }

    /** 'Card appears on terminal exception file'. */
    public boolean isFourthSet() {
        return statusFlags.isSet(ByteInfo.Bit.FIFTH);
    }

    /** 'Cardholder verification was not successful'. */
    public boolean isCardholderVerificationFailed() {
        return cvmFlags.isSet(ByteInfo.Bit.EIGHTH);
    }

    /** 'Online PIN entered'. */
    public boolean isOnlinePinEntered() {
        return cvmFlags.isSet(ByteInfo.Bit.THIRD);
    }

    /** Sets 'CDA failed'. */
    public void setCdaFailed() {
        statusFlags.set(ByteInfo.Bit.THIRD, true);
    }

    /** Offline data authentication was performed: clears 'not performed'. */
    public void update() {
        statusFlags.set(ByteInfo.Bit.EIGHTH, false);
    }

    public byte[] toByteArray() {
        return new byte[]{statusFlags.value(), settingsFlags.value(), cvmFlags.value(), riskFlags.value(), issuerFlags.value()};
    }

    public String toHexString() {
        return com.s.dz.ByteUtils.toHex(toByteArray());
    }

    public String getValue() {
        return toHexString();
    }
}
