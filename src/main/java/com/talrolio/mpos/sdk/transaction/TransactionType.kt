package com.talrolio.mpos.sdk.transaction

/** The kind of transaction, with its EMV transaction type code (tag 9C). */
enum class TransactionType(val code: String) {
    PURCHASE("00"),
    CASH("01"),
    PURCHASE_WITH_CASHBACK("09"),
    REFUND("20");

    /** The code as tag 9C's value. */
    val emvValue: ByteArray get() = com.sdk.util.HexUtils.hexToBytes(code)
}
