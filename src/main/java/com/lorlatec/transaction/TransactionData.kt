package com.lorlatec.transaction

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionType
import java.util.Currency

/** The transaction's data as the kernel reports it. */
data class TransactionData(
    val application: Tlv,
    val amountAuthorized: com.s.money.Amount,
    val cashbackAmount: com.lorlatec.model.Amount,
    val countryCode: String?,
    val currency: Currency,
    val date: String,
    val type: TransactionType,
    val terminalData: List<Tlv>,
    val cryptogramInformation: Byte
)
