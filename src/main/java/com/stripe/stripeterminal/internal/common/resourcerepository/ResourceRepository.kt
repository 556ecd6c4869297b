package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.paymentcollection.fleet.CollectedFleetPromptData
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.terminal.api.ActivateReaderResponse
import com.stripe.transaction.payment.Payment
import kotlinx.coroutines.Deferred

/**
 * Where the SDK reads and confirms PaymentIntents.
 */
internal interface ResourceRepository {
    /**
     * Activates the reader for the location with a new connection token; the answer carries the
     * reader's session.
     */
    @Throws(TerminalException::class)
    fun activateReader(reader: Reader, locationId: String): ActivateReaderResponse

    @Throws(TerminalException::class)
    fun retrievePaymentIntent(clientSecret: String): PaymentIntent

    /**
     * Confirms [intent] with the payment the reader collected, hands the issuer's answer back to
     * the reader, and collects again where the card asks for strong customer authentication.
     */
    @Throws(TerminalException::class)
    fun confirmPaymentIntent(
        intent: PaymentIntent,
        getCollectiblePayment: () -> Payment,
        handleAuthResponse: (String) -> Unit,
        collectScaPaymentMethodData: () -> PaymentMethodData,
        immediateRecollectForSca: Boolean,
        adapter: Adapter,
        amountSurcharge: Long?,
        returnUrl: String?,
        fleetData: CollectedFleetPromptData?,
    ): PaymentIntent

    fun cancelConfirmPaymentIntent(callback: Callback)

    /**
     * Stops waiting for a PaymentIntent's next action; repositories that never wait throw
     * UnsupportedOperationException.
     */
    fun cancelPaymentIntentActionRequired()

    fun awaitActionRequiredPaymentIntentCompletion(
        paymentIntentId: String,
        stripeAccountId: String?,
        clientSecret: String,
    ): Deferred<PaymentIntent>
}
