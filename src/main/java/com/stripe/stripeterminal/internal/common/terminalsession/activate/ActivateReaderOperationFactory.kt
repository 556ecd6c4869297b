/*
 * Holds the dependencies shared by every reader activation and combines them with a reader and its
 * connection configuration into a new ActivateReaderBackgroundOperation.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.activate

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.terminalsession.ReaderSession
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository

/**
 * Builds the operation that activates and connects a reader.
 */
internal class ActivateReaderOperationFactory(
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    private val repository: TerminalSessionRepository,
    private val activator: BackgroundReaderActivator,
    private val terminalOperationExecutor: TerminalOperationExecutor,
    private val readerSession: ReaderSession,
) {
    /**
     * Builds a new operation on each call and only returns it, without enqueuing it. The operation
     * gets the executor, the reader session and this factory along with the logger, repository and
     * activator.
     */
    fun createActivateReaderOp(reader: Reader, config: ConnectionConfiguration): ActivateReaderBackgroundOperation =
        ActivateReaderBackgroundOperation(
            logger, repository, reader, config, activator, terminalOperationExecutor, this, readerSession,
        )
}
