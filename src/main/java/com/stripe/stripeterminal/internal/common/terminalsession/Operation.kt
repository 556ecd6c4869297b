package com.stripe.stripeterminal.internal.common.terminalsession

import androidx.annotation.CallSuper
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.TerminalException

internal abstract class Operation : TerminalRunnable {

    abstract val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
    abstract val repository: TerminalSessionRepository

    /**
     * Protects [settled] and [succeeded]; they are read back via [isCompleted] and [terminalState].
     */
    protected val stateLock: Any = Object()

    /**
     * Has [run] been invoked?
     */
    var started: Boolean = false
        internal set

    /**
     * Has this operation finished, either through [onSuccess], [onFailure] or [markSettled]?
     */
    private var settled: Boolean = false

    /**
     * Did run succeed without any errors?
     */
    internal var succeeded: Boolean = false
        private set

    private val _metadata: MutableMap<String, String> = mutableMapOf()

    /**
     * A second write with the same key replaces the earlier value.
     */
    override fun addMetadata(key: String, value: String) {
        _metadata[key] = value
    }

    /**
     * This returns a copy, so later addMetadata calls don't change a map already handed out.
     */
    fun getMetaData() = _metadata.toMap()

    /**
     * Overrides must call super.run() so that started is set before their own work begins.
     */
    @CallSuper
    @Throws(TerminalException::class)
    override fun run() {
        synchronized(stateLock) { started = true }
    }

    /**
     * Has this operation completed.
     */
    final override fun isCompleted(): Boolean = synchronized(stateLock) { settled }

    /**
     * Mark this operation as completed.
     * Usually completion is determined by finishing [run]
     * and calling [onSuccess] or [onFailure] but there are exceptions.
     */
    protected fun markSettled() {
        synchronized(stateLock) { settled = true }
    }

    /**
     * Override to respond to failures. Will be called when run threw an exception
     */
    @CallSuper
    override fun onFailure(e: TerminalException) {
        // Failure clears the operation in progress but, unlike onSuccess, leaves
        // previousRefundParams as it was.
        synchronized(stateLock) { settled = true }
        logger.e(e)
        // All failed toplevel operations
        repository.operationInProgress = repository.nullOperation()
    }

    @CallSuper
    override fun onSuccess() {
        // Both flags change inside one lock, so terminalState() never sees succeeded without
        // settled.
        synchronized(stateLock) {
            settled = true
            succeeded = true
        }
        // This must run before operationInProgress is cleared below. Afterwards the cast would see
        // the null operation and always store null.
        repository.previousRefundParams =
            (repository.operationInProgress as? RefundCollection)?.refundParams

        // On successful completion the operation in progress is cleared
        repository.operationInProgress = repository.nullOperation()
    }

    /**
     * Snapshot of [settled] and [succeeded] read under [stateLock].
     */
    internal data class TerminalState(val isCompleted: Boolean, val succeeded: Boolean)

    /**
     * Both flags are read under one lock, so callers get a consistent pair.
     */
    internal fun terminalState(): TerminalState {
        return synchronized(stateLock) { TerminalState(settled, succeeded) }
    }
}
