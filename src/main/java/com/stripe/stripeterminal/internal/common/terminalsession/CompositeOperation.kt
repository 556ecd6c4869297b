/*
 * Chains several operations into one queued unit: run walks the list in order and marks the
 * composite as the repository's operation in progress before each step. It stops and settles at
 * the first step that did not succeed. Logger and repository come from the first operation.
 * Failures reported from outside go to the step that is still running, and in the Cancelable
 * variant cancels go to the current step too.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Runs its operations in order as one operation in progress; it stops at the first that does not
 * succeed.
 */
internal sealed class CompositeOperation(
    val operations: List<Operation>,
) : Operation() {
    /**
     * operations.first() throws NoSuchElementException on an empty list, so a composite cannot be
     * built without operations.
     */
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult> = operations.first().logger
    override val repository: TerminalSessionRepository = operations.first().repository
    override val name: String = operations.getName()

    @Volatile
    protected var current: Operation? = null

    override fun run() {
        super.run()
        for (operation in operations) {
            // Set again before every step, so the composite stays the operation in progress while
            // each step runs.
            repository.operationInProgress = this
            current = operation
            operation.run()
            // Any step that did not succeed ends the chain: later steps never run and onSuccess is
            // not called.
            if (!operation.terminalState().succeeded) {
                markSettled()
                return
            }
        }
        onSuccess()
    }

    override fun onFailure(e: TerminalException) {
        val running = current
        // An outside failure reaches the step still running, so that step reports it; before any
        // step starts, or once the current step has completed, the composite fails itself.
        if (running != null && !running.isCompleted()) running.onFailure(e) else super.onFailure(e)
    }

    class NonCancelable(operations: List<Operation>) : CompositeOperation(operations)

    /**
     * A cancel goes to the operation that runs now, or to the first one before the start.
     */
    class Cancelable(operations: List<Operation>) : CompositeOperation(operations), TerminalCancelable {
        override fun startCancel(callback: Callback) {
            // Before run starts, current is null, so the cancel goes to the first step; a step
            // that is not TerminalCancelable refuses with CANCEL_FAILED.
            when (val target = current ?: operations.first()) {
                is TerminalCancelable -> target.startCancel(callback)
                else -> callback.onFailure(TerminalException(TerminalErrorCode.CANCEL_FAILED, "${target.name} cannot be canceled"))
            }
        }
    }
}
