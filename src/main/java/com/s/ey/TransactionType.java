package com.s.ey;

/**
 * Transaction type indicates the financial transaction that is performed
 */
public enum TransactionType {

    /**
     * Payment for goods and services
     */
    PURCHASE,

    /**
     * Payment for goods and services with cashback service
     */
    PURCHASE_WITH_CASHBACK,

    /**
     * Refund previous transaction
     */
    REFUND
}
