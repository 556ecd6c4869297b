/*
 * Bundles the nullable terminal qualifiers, context data, kernel session and slot data into one
 * immutable value, and describes itself through ObjectPrinter.
 */
package com.engine.context

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.engine.kernel.KernelSession
import com.engine.slot.SlotData
import com.engine.util.ObjectPrinter

internal data class ProcessingContext(
        val qualifiers: TerminalTransactionQualifiers?,
        val processingData: ContextData?,
        val processing: KernelSession?,
        val youSlot: SlotData?
) {
    override fun toString(): String = ObjectPrinter.describe(this)
}
