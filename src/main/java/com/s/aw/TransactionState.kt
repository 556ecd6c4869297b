/*
 * Holds the entry-point data, mutable outcome and restart UI requests, the active flag, and a
 * timeout that defaults to 30000 ms.
 */
package com.s.aw

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.EntryPointData
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.engine.util.ObjectPrinter

internal data class TransactionState @JvmOverloads constructor(
        val entryPoint: EntryPointData?,
        var outcomeRequest: UiRequest?,
        var restartRequest: UiRequest?,
        val active: Boolean,
        val timeoutMillis: Long = 30000L
) {
    override fun toString(): String = ObjectPrinter.describe(this)
}
