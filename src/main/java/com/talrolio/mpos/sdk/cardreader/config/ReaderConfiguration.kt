package com.talrolio.mpos.sdk.cardreader.config

/** A reader's configuration: the combinations it supports for each transaction type. */
data class ReaderConfiguration(
    val transactionTypeConfigurations: List<TransactionTypeConfiguration>
)
