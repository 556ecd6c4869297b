package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData

/**
 * Pre-processing data (EMV Book B 3.1): the transaction, the combinations configured for its type
 * (Build) and, once pre-processing has run, each combination paired with its indicators (As).
 * ProcessingState is the same type under the name the Kotlin handlers use.
 */
class Dashboard(
    @JvmField val Dashboard: TransactionData,
    @JvmField val Build: List<CombinationConfiguration>
) {
    @JvmField
    val As: MutableList<Pair<CombinationConfiguration, ProcessingIndicators>> = mutableListOf()

    /** Drops the indicators before they are set up again. */
    fun Dashboard() = As.clear()

    val preProcessingIndicators: List<Pair<CombinationConfiguration, ProcessingIndicators>>
        get() = As

    val transaction: TransactionData get() = Dashboard

    override fun toString(): String = "PreProcessing(indicators=$As)"
}

typealias ProcessingState = Dashboard
