package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult

/**
 * An operation that the SDK starts on its own, not at a call of the app.
 */
internal abstract class InternalOperation(
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
) : Operation() {
    /**
     * Stops the operation without settling it.
     */
    abstract fun cancel()
}
