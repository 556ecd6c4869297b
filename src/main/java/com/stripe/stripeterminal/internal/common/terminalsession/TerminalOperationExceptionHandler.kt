/*
 * Turns anything an operation throws into that operation's failure; CancelableOperation.run and
 * the executor's catch both route throws here.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Turns what an operation threw into its failure: a TerminalException as it is, anything else as
 * UNEXPECTED_SDK_ERROR.
 */
internal class TerminalOperationExceptionHandler(
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) {
    fun handle(operation: TerminalRunnable, e: Throwable) {
        // Other throwables are wrapped as UNEXPECTED_SDK_ERROR, keeping the original as cause; the
        // message is the throwable's own, or its class's simple name when the message is null.
        val failure = e as? TerminalException
            ?: TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, e.message ?: e.javaClass.simpleName, e)
        // Only wrapped throwables are logged as errors here.
        if (e !is TerminalException) logger.e("${operation.name} failed", e)
        operation.onFailure(failure)
    }
}
