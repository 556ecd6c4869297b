package com.talrolio.mpos.sdk.transaction

import com.s.money.Amount

/** What the merchant asks for: the amount authorised and the kind of transaction. */
data class TransactionData(
    val amountAuthorized: Amount,
    val type: TransactionType
)
