package com.lorlatec.usage

import com.talrolio.mpos.sdk.transaction.TransactionType

/** What usage control checks: the card's usage control and issuer country, the terminal's country, the transaction type, and both application versions. */
data class UsageData(
    val usageControl: UsageControl,
    val issuerCountryCode: ByteArray?,
    val countryCode: String?,
    val type: TransactionType,
    val cardAppVersionNumber: String,
    val terminalAppVersionNumber: String?
)
