/*
 * Holds a selection run's configuration and processing-indicator pairs, optional application
 * entries, and a SelectResponse that starts null until SelectPpseStep stores it.
 */
package com.sdk.selection

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.sdk.model.ApplicationEntry
import com.sdk.select.SelectResponse
import com.sdk.util.Descriptions

data class SelectionState(
    val pairs: List<Pair<CombinationConfiguration, com.talrolio.mpos.sdk.transaction.processing.ProcessingIndicators>>,
    private val records: List<ApplicationEntry>? = null,
) {
    var selectResponse: SelectResponse? = null

    /**
     * Text comes from Descriptions.
     */
    override fun toString(): String = Descriptions.describe(this)
}
