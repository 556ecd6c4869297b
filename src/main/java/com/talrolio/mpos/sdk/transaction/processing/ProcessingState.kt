package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData

/**
 * Pre-processing data (EMV Book B 3.1): the transaction, the combinations configured for its type
 * (combinations) and, once pre-processing has run, each combination paired with its indicators
 * (indicators).
 */
class ProcessingState(
    @JvmField val transactionData: TransactionData,
    @JvmField val combinations: List<CombinationConfiguration>
) {
    @JvmField
    val indicators: MutableList<Pair<CombinationConfiguration, ProcessingIndicators>> = mutableListOf()

    /** Drops the indicators before they are set up again. */
    fun clearIndicators() = indicators.clear()

    val preProcessingIndicators: List<Pair<CombinationConfiguration, ProcessingIndicators>>
        get() = indicators

    val transaction: TransactionData get() = transactionData

    override fun toString(): String = "PreProcessing(indicators=$indicators)"
}
