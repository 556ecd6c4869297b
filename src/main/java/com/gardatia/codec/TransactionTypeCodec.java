/*
 * Maps a transaction type to the one-byte code for tag 9C, taking each code from TransactionType2
 * and narrowing it to a byte.
 */
package com.gardatia.codec;

import com.s.ey.TransactionType;
import com.s.hn.TransactionType2;

/** The transaction type's EMV code (tag 9C). */
public final class TransactionTypeCodec {
    private TransactionTypeCodec() {
    }

    public static byte toByte(TransactionType type) {
        switch (type) {
            case PURCHASE_WITH_CASHBACK:
                return (byte) TransactionType2.TRANSACTION_TYPE_PURCHASE_WITH_CASHBACK.getCode();
            case REFUND:
                return (byte) TransactionType2.TRANSACTION_TYPE_REFUND.getCode();
            // Every other type, purchase included, gets the purchase code; a null type throws
            // NullPointerException at the switch.
            default:
                return (byte) TransactionType2.TRANSACTION_TYPE_PURCHASE.getCode();
        }
    }
}
