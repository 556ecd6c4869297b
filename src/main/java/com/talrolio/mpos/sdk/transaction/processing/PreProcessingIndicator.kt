/*
 * Holds the terminal transaction qualifiers and pre-processing flags for one combination. Every
 * field is a mutable var, so deepCopy gives callers an independent instance.
 */
package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.data.external.PreProcessingIndicatorData
import com.sdk.util.describe

data class PreProcessingIndicator(
        var transactionQualifiers: TerminalTransactionQualifiers? = null,
        var contactless: Boolean = false,
        var magstripe: Boolean = false,
        var onlinePin: Boolean = false,
        var isFallbackAllowed: Boolean = false,
        var contactlessFloorLimitExceeded: Boolean = false
) {
    /**
     * Only the qualifiers and the floor-limit flag come from the data; contactless, magstripe,
     * onlinePin and isFallbackAllowed start false.
     */
    constructor(data: PreProcessingIndicatorData) : this(transactionQualifiers = data.terminalTransactionQualifiers,
            contactlessFloorLimitExceeded = data.readerContactlessFloorLimitExceeded)

    /**
     * Calls copy() on the qualifiers rather than sharing the reference, as the data-class copy()
     * would.
     */
    fun deepCopy() = PreProcessingIndicator(
            transactionQualifiers?.copy(),
            contactless,
            magstripe,
            onlinePin,
            isFallbackAllowed,
            contactlessFloorLimitExceeded
    )

    override fun toString(): String = describe(this)
}
