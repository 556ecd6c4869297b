/*
 * Turns a callback-based cancel into a blocking call: it starts the cancel on the operation, logs
 * the outcome under the operation name and offline id, and holds the calling thread until one of
 * the two callbacks has fired.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException
import java.util.concurrent.CountDownLatch

/**
 * Cancels [cancelableOperation] and blocks until the cancel is reported; a refused cancel is
 * logged.
 */
@Throws(InterruptedException::class)
internal fun awaitCancel(
    cancelableOperation: TerminalCancelable,
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    operationName: String,
    offlineId: String,
) {
    // A single count, so either a success or a refusal ends the wait.
    val done = CountDownLatch(1)
    cancelableOperation.startCancel(object : Callback {
        override fun onSuccess() {
            logger.i("$operationName canceled", "id" to offlineId)
            done.countDown()
        }

        override fun onFailure(e: TerminalException) {
            logger.w("$operationName could not be canceled", "id" to offlineId, "error" to e.errorMessage)
            done.countDown()
        }
    })
    // Waits with no timeout, returning only after startCancel reports through onSuccess or
    // onFailure; an interrupt while waiting throws InterruptedException.
    done.await()
}
