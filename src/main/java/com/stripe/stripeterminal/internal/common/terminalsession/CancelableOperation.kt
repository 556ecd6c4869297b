package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.ErrorCallback
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.transaction.CancelableOperationContext

/**
 * An operation started by an app call that reports to the app's [callback] and may be canceled
 * while [canCurrentlyBeCancelled].
 */
internal abstract class CancelableOperation<C : ErrorCallback>(
    val callback: C,
) : Operation(), TerminalCancelable {

    abstract val exceptionHandler: TerminalOperationExceptionHandler
    abstract val adapterType: AdapterType
    abstract val cancelableOperationContext: CancelableOperationContext
    open val cannotCurrentlyBeCanceledMessage: String = "This operation cannot be canceled now"

    /**
     * Has a cancel been accepted?
     */
    @Volatile
    var canceled: Boolean = false
        private set

    @Volatile
    private var currentlyCancelable = true
    private var cancelCallback: Callback? = null

    @Throws(TerminalException::class)
    abstract fun executeIfNotCanceled()

    abstract fun sdkRequest(): SdkRequest

    fun setIsCurrentlyCancelable(cancelable: Boolean) {
        currentlyCancelable = cancelable
    }

    fun canCurrentlyBeCancelled(): Boolean = currentlyCancelable && !isCompleted()

    /**
     * A cancel that came before the start fails the operation with CANCELED; failures of the work
     * itself go through [exceptionHandler] to [onFailure].
     */
    override fun run() {
        super.run()
        logger.i("operation_started", "request" to sdkRequest())
        try {
            if (canceled) {
                throw TerminalException(TerminalErrorCode.CANCELED, "The operation was canceled before it started.")
            }
            executeIfNotCanceled()
        } catch (e: Throwable) {
            exceptionHandler.handle(this, e)
        }
    }

    /**
     * A cancel is accepted before the start and whenever the operation can currently be canceled;
     * else [callback] hears [cannotCurrentlyBeCanceledMessage]. Subclasses stop their own work,
     * which then fails with CANCELED, and call [onCancelSuccess].
     */
    override fun startCancel(callback: Callback) {
        cancelCallback = callback
        if (!started || canCurrentlyBeCancelled()) {
            canceled = true
        } else {
            onCancelFailure(TerminalException(TerminalErrorCode.CANCEL_FAILED, cannotCurrentlyBeCanceledMessage))
        }
    }

    fun onCancelSuccess() {
        cancelCallback?.onSuccess()
    }

    fun onCancelFailure(e: TerminalException) {
        cancelCallback?.onFailure(e)
    }

    open fun onSuccess(response: SdkResponse) {
        super.onSuccess()
        logger.i("operation_succeeded", "response" to response)
    }

    override fun onFailure(e: TerminalException) {
        super.onFailure(e)
        callback.onFailure(e)
    }
}
