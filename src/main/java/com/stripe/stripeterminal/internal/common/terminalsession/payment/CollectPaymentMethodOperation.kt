/*
 * Runs the card-reading step of a payment as a cancelable operation. executeIfNotCanceled checks
 * that a reader is connected, clears the transaction context and has the adapter collect for the
 * intent's id and amount. It then writes the intent, with the collected data, back into the shared
 * Confirmable that a later confirm reads. Cancels follow CancelableOperation's rules, and once one
 * is accepted it stops collection on the adapter.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.currency.Amount
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.adapter.requireOnlineOrOfflineId
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.terminalsession.CancelableOperation
import com.stripe.stripeterminal.internal.common.terminalsession.Confirmable
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.requireConnectedReader
import com.stripe.transaction.CancelableOperationContext
import com.stripe.transaction.PaymentMethodCollectionType
import com.stripe.transaction.TransactionRepository

/**
 * Reads the card for a PaymentIntent on the connected reader and keeps what was collected in the
 * [Confirmable] for the confirm that follows. It reports only failures to [callback]; the
 * confirm reports the result.
 */
internal class CollectPaymentMethodOperation(
    private val confirmablePaymentIntent: Confirmable<PaymentIntent>,
    callback: PaymentIntentCallback,
    private val adapter: Adapter,
    private val statusManager: TerminalStatusManager,
    private val transactionRepository: TransactionRepository,
    override val exceptionHandler: TerminalOperationExceptionHandler,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
) : CancelableOperation<PaymentIntentCallback>(callback) {

    /**
     * Delegates to the Confirmable, so each read sees its latest value, including the copy written
     * after collection.
     */
    private val intent: PaymentIntent by confirmablePaymentIntent

    /**
     * This getter and the next are computed anew on each access rather than stored at
     * construction.
     */
    override val adapterType: AdapterType
        get() = adapter.adapterType()

    override val cancelableOperationContext: CancelableOperationContext
        get() = transactionRepository.getCancelableOperationContext()

    override fun sdkRequest(): SdkRequest = SdkRequest.collectPaymentMethod(intent)

    override fun executeIfNotCanceled() {
        statusManager.requireConnectedReader()
        // Runs after the reader check, so with no connected reader the operation fails before any
        // context is cleared.
        transactionRepository.clearTransactionContext()
        // The amount is passed in the intent's currency, e.g. amount 1000 with currency usd gives
        // Amount(1000, "usd"). If collection throws, nothing below runs and the Confirmable keeps
        // its old value.
        val paymentMethodData = adapter.collectPaymentMethod(
            PaymentMethodCollectionType.Payment(
                collectiblePaymentId = intent.requireOnlineOrOfflineId(),
                amount = Amount(intent.amount, intent.currency ?: ""),
            )
        )
        // The copy replaces the shared value, so the confirm reads the intent together with the
        // collected payment method data.
        confirmablePaymentIntent.value = intent.copy(paymentMethodData = paymentMethodData)
        // Only success is reported here; failures thrown above reach exceptionHandler from run and
        // then the app's callback.
        onSuccess(SdkResponse.success(confirmablePaymentIntent.value))
    }

    override fun startCancel(callback: Callback) {
        // super decides whether the cancel is accepted. A cancel refused there leaves canceled
        // false and the callback hears CANCEL_FAILED, unless an earlier cancel had already set
        // canceled.
        super.startCancel(callback)
        if (canceled) {
            // Success is reported right after asking the adapter to stop, without waiting for the
            // collection call to end. A cancel accepted before the start makes run fail with
            // CANCELED.
            adapter.cancelCollectPaymentMethod()
            onCancelSuccess()
        }
    }
}
