package com.s.status;

import com.s.dz.ByteUtils;

/**
 * Transaction Status Information (tag 9B): two bytes of flags, all clear at the start of a
 * transaction.
 */
public final class TransactionStatusInformation {
    private final byte[] bytes = new byte[2];

    public String toHexString() {
        return ByteUtils.toHex(bytes);
    }
}
