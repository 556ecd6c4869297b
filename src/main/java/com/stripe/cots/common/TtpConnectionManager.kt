/*
 * Tracks whether a Tap to Pay client is linked to its reader. connect marks the link, first
 * binding the Tap to Pay service unless the reader is simulated. bind waits up to 10 s on a
 * CompletableDeferred that the ServiceConnection callback completes, and keeps the messenger and
 * connection only on success. disconnect unbinds any kept connection and clears the state; the
 * service dropping on its own clears isConnected and service through onServiceDisconnected. Both
 * of those fields are volatile so that writes from the binder callback are seen by coroutines on
 * other threads.
 */
package com.stripe.cots.common

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Messenger
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.log.ErrorReporter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * The link of a Tap to Pay client to its reader. The phone's reader runs in the Tap to Pay
 * service, which is bound; the simulated reader runs in the client itself, so its link is only
 * marked.
 */
class TtpConnectionManager internal constructor(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val appScope: CoroutineScope,
    loggerFactory: LoggerFactory,
    private val logMessageTag: String,
    private val isSimulated: Boolean,
    private val errorReporter: ErrorReporter,
) {
    private val log = loggerFactory.create(TtpConnectionManager::class)

    @Volatile
    var isConnected: Boolean = false
        private set

    /** The bound service's messenger; null for the simulated reader. */
    @Volatile
    var service: Messenger? = null
        private set

    /**
     * Holds a connection only after a bind succeeded, so disconnect and the next bind unbind only
     * a connection that was completed.
     */
    private var connection: ServiceConnection? = null

    suspend fun connect() {
        if (isConnected) return
        if (!isSimulated) bind()
        // Set only after bind returned; a failed bind throws first and leaves it false.
        isConnected = true
        log.i("$logMessageTag connected")
    }

    private suspend fun bind() = withContext(ioDispatcher) {
        val bound = CompletableDeferred<Messenger>()
        val conn = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                // A null binder fails the deferred, so the await below throws and the failure
                // becomes TAP_TO_PAY_UNSUPPORTED_DEVICE.
                if (binder != null) bound.complete(Messenger(binder))
                else bound.completeExceptionally(IllegalStateException("the Tap to Pay service gave no binder"))
            }

            // The connection field is not cleared here, so a later disconnect or bind still
            // unbinds it.
            override fun onServiceDisconnected(name: ComponentName?) {
                isConnected = false
                service = null
            }
        }
        // Any earlier connection is unbound before the new bind, so at most one connection is held
        // at a time.
        connection?.let { context.unbindService(it) }
        connection = null
        val intent = Intent().setClassName(context, SERVICE_CLASS)
        // When bindService returns false, conn is still unbound before the error is thrown.
        if (!context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            context.unbindService(conn)
            throw TerminalException(TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_DEVICE, "The Tap to Pay service could not be bound.")
        }
        try {
            // After 10_000 ms without a callback, withTimeout throws a
            // TimeoutCancellationException, which the catch below turns into a TerminalException.
            service = withTimeout(BIND_TIMEOUT_MS) { bound.await() }
            connection = conn
        } catch (e: Exception) {
            context.unbindService(conn)
            // The cause is reported before the rethrow and is also kept as the TerminalException's
            // cause.
            errorReporter.report("$logMessageTag: binding the Tap to Pay service failed", e)
            throw TerminalException(TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_DEVICE, "The Tap to Pay service is not available.", e)
        }
    }

    /**
     * Does not suspend; when nothing was bound it only resets the fields.
     */
    fun disconnect() {
        connection?.let { context.unbindService(it) }
        connection = null
        service = null
        isConnected = false
        log.i("$logMessageTag disconnected")
    }

    private companion object {
        const val SERVICE_CLASS = "com.stripe.cots.aidlservice.TtpService"
        const val BIND_TIMEOUT_MS = 10_000L
    }
}
