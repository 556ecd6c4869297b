/*
 * Tells which of four transaction types the Transaction Type holds, each by one exact code.
 */
package com.s.tags;

import com.gardatia.tags.Purchase;
import com.gardatia.util.ByteArray;

/** Transaction Type (9C): 00 purchase, 01 cash advance, 09 purchase with cashback, 20 refund. */
public final class TransactionType extends Purchase {
    public TransactionType(ByteArray value, Purchase parent) {
        super(0x9C, value, parent);
    }

    private boolean is(int code) {
        // The code is cast to a byte before comparing. A value that is not exactly one byte, such
        // as an empty one, is none of the four types.
        return value.length() == 1 && value.get(0) == (byte) code;
    }

    public boolean isPurchase() { return is(0x00); }

    public boolean isCashAdvance() { return is(0x01); }

    public boolean isCashback() { return is(0x09); }

    public boolean isRefund() { return is(0x20); }
}
