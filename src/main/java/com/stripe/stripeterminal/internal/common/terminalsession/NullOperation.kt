package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult

/**
 * The placeholder that [TerminalSessionRepository.operationInProgress] holds while no operation
 * runs. It does nothing and counts as completed.
 */
internal class NullOperation(
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
) : Operation() {
    init {
        markSettled()
    }
}
