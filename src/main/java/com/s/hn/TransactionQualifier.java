/*
 * Thirteen transaction qualifier constants, each carrying a distinct int code between 0x11 and
 * 0x36, with no lookup from a code back to its constant. Callers only read codes through getCode,
 * and declaration order does not follow code order.
 */
package com.s.hn;

public enum TransactionQualifier {
    OFFLINE_ONLY_FINANCIAL_INSTITUTION_UNATTENDED(  0x16),
    OFFLINE_ONLY_FINANCIAL_INSTITUTION_ATTENDED(    0x13),
    OFFLINE_ONLY_CARDHOLDER_UNATTENDED(             0x36),
    OFFLINE_ONLY_MERCHANT_UNATTENDED(               0x26),
    OFFLINE_ONLY_MERCHANT_ATTENDED(                 0x23),
    OFFLINE_ONLY_FINANCIAL_INSTITUTION_WITH_ONLINE_CAPABILITY_ATTENDED(0x12),
    ONLINE_ONLY_CARDHOLDER_UNATTENDED(              0x34),
    ONLINE_ONLY_MERCHANT_UNATTENDED(                0x24),
    ONLINE_ONLY_FINANCIAL_INSTITUTION_UNATTENDED(   0x14),
    OFFLINE_ONLY_MERCHANT_WITH_ONLINE_CAPABILITY_ATTENDED(0x22),
    ONLINE_ONLY_MERCHANT_ATTENDED(                  0x21),
    ONLINE_ONLY_FINANCIAL_INSTITUTION_ATTENDED(     0x11),
    ONLINE_CAPABLE_FINANCIAL_INSTITUTION_UNATTENDED(0x15);

    /**
     * Stored and returned as an int without narrowing; every code fits in one positive byte.
     */
    private final int code;

    TransactionQualifier(int code) {
        this.code = code;
    }

    public final int getCode() {return code;}
}
