/*
 * Five transaction type constants with int codes that getCode returns unchanged; there is no
 * reverse lookup, and declaration order does not follow code order.
 */
package com.s.hn;

public enum TransactionType2 {
    TRANSACTION_TYPE_UNATTENDED_CASH(0x01),
    TRANSACTION_TYPE_PURCHASE(0x00),
    TRANSACTION_TYPE_CASH_DISBURSEMENT(0x17),
    TRANSACTION_TYPE_PURCHASE_WITH_CASHBACK(0x09),
    TRANSACTION_TYPE_REFUND(0x20);

    private final int code;

    TransactionType2(int code) {this.code = code;}

    public final int getCode() {return code;}
}
