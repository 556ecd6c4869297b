package com.stripe.stripeterminal.internal.common.terminalsession

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs operations one at a time on its own thread; each becomes the operation in progress while
 * it runs.
 */
internal class TerminalOperationExecutor(
    private val repository: TerminalSessionRepository,
    private val exceptionHandler: TerminalOperationExceptionHandler,
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(),
) {
    fun enqueueOperation(operation: TerminalRunnable) {
        executor.execute {
            repository.operationInProgress = operation
            try {
                operation.run()
            } catch (e: Throwable) {
                exceptionHandler.handle(operation, e)
            }
        }
    }
}
