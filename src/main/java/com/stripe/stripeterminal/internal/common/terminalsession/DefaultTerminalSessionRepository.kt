/*
 * Holds the session state that operations share: the operation in progress and the refund
 * parameters saved from the last successful refund collection, both cleared by reset.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.ProcessRefundParameters

internal class DefaultTerminalSessionRepository(
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) : TerminalSessionRepository {

    /**
     * Built once, so nullOperation(), the initial operationInProgress and reset all use this same
     * instance.
     */
    private val nullOp = NullOperation(logger, this)

    override fun nullOperation(): NullOperation = nullOp

    override var previousRefundParams: ProcessRefundParameters? = null

    override var operationInProgress: TerminalRunnable = nullOperation()

    override fun reset() {
        previousRefundParams = null
        operationInProgress = nullOperation()
    }
}
