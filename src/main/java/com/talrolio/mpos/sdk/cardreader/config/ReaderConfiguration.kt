package com.talrolio.mpos.sdk.cardreader.config

/** A reader's configuration: the combinations it supports for each transaction type, and the terminal's own data. */
data class ReaderConfiguration @JvmOverloads constructor(
    val transactionTypeConfigurations: List<TransactionTypeConfiguration>,
    val terminalConfiguration: TerminalConfiguration = TerminalConfiguration(null, null, null, null, null)
)
