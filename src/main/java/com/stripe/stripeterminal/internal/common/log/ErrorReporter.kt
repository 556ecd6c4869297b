package com.stripe.stripeterminal.internal.common.log

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult

/**
 * Reports errors the SDK recovers from, so they are seen though no call fails.
 */
internal class ErrorReporter(
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) {
    fun report(message: String, e: Throwable) {
        logger.e(message, e)
    }
}
