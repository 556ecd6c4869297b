/*
 * Tries to activate a reader in the background and acts on the result. A canceled activation
 * clears the operation in progress. An activation that cannot be attempted hands off to a regular
 * activate operation built by the factory and queued on the executor. A completed activation takes
 * the success path. A failed one takes the failure path, which also disconnects the reader.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.activate

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.terminalsession.InternalOperation
import com.stripe.stripeterminal.internal.common.terminalsession.ReaderSession
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository

/**
 * A top-level operation for background activation that clients will be able to cancel
 */
internal class ActivateReaderBackgroundOperation(
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
    private val reader: Reader,
    private val config: ConnectionConfiguration,
    private val backgroundReaderActivator: BackgroundReaderActivator,
    private val terminalOperationExecutor: TerminalOperationExecutor,
    private val factory: ActivateReaderOperationFactory,
    private val readerSession: ReaderSession,
) : InternalOperation(logger, repository) {

    @Throws(TerminalException::class)
    override fun run() {
        super.run()
        // activateInBackground returns the outcome as a value instead of throwing, so each case is
        // handled in this when.
        when (val result = backgroundReaderActivator.activateInBackground(reader, config)) {
            is BackgroundActivationResult.ActivationCanceled -> cancel()
            is BackgroundActivationResult.CannotBeAttempted -> {
                // This branch calls neither onSuccess nor onFailure; the queued operation carries
                // on the activation.
                terminalOperationExecutor.enqueueOperation(factory.createActivateReaderOp(reader, config))
            }
            is BackgroundActivationResult.ActivationCompleted -> onSuccess()
            is BackgroundActivationResult.ActivationFailed -> onFailure(result.exception)
        }
    }

    override fun cancel() {
        logger.d("on cancel activate reader operation")
        // Frees the session slot so another operation can start.
        repository.operationInProgress = repository.nullOperation()
    }

    override fun onFailure(e: TerminalException) {
        super.onFailure(e)
        // No doFinally is passed, so the interface's default status-based report is supplied. This
        // runs after super.onFailure has already cleared the operation in progress.
        readerSession.emergencyDisconnectReader(DisconnectReason.UNKNOWN)
        logger.w(e, "ActivateReaderBackgroundOperation failed.")
    }
}
