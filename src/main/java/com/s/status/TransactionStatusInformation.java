package com.s.status;

import com.gardatia.flags.ByteFlags;

/**
 * Transaction Status Information (tag 9B): two bytes of flags, all clear at the start of a
 * transaction. Byte 1: b8 offline data authentication was performed, b4 terminal risk management
 * was performed.
 */
public final class TransactionStatusInformation {
    public final ByteFlags statusFlags = new ByteFlags();
    private final ByteFlags secondByte = new ByteFlags();

    /** Sets 'cardholder verification was performed'. */
    public void prepare() {
        statusFlags.set(com.sdk.bytes.ByteInfo.Bit.SEVENTH, true);
    }

    public String toHexString() {
        return com.s.dz.ByteUtils.toHex(new byte[]{statusFlags.value(), secondByte.value()});
    }
}
