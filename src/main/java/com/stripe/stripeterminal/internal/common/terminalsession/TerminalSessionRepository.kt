/*
 * Contract for session state that operations read and clear: the running operation and the last
 * saved refund parameters.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.models.ProcessRefundParameters

internal interface TerminalSessionRepository {
    var previousRefundParams: ProcessRefundParameters?

    fun nullOperation(): NullOperation
    var operationInProgress: TerminalRunnable
    fun reset()
}
