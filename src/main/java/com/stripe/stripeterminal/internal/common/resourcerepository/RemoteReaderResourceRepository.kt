package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.paymentcollection.fleet.CollectedFleetPromptData
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.terminal.api.ActivateReaderResponse
import com.stripe.transaction.payment.Payment
import kotlinx.coroutines.Deferred

/**
 * Stand-in: remote readers, which the payments API's proxy commands from its servers, are not part
 * of this app (it takes payments on the phone's own NFC), so no call is served here.
 */
internal class RemoteReaderResourceRepository : ResourceRepository {
    private fun unavailable(): Nothing = throw UnsupportedOperationException("Remote readers are not supported")

    override fun activateReader(serialNumber: String, locationId: String): ActivateReaderResponse = unavailable()

    override fun retrievePaymentIntent(clientSecret: String): PaymentIntent = unavailable()

    override fun confirmPaymentIntent(
        intent: PaymentIntent,
        getCollectiblePayment: () -> Payment,
        handleAuthResponse: (String) -> Unit,
        collectScaPaymentMethodData: () -> PaymentMethodData,
        immediateRecollectForSca: Boolean,
        adapter: Adapter,
        amountSurcharge: Long?,
        returnUrl: String?,
        fleetData: CollectedFleetPromptData?,
    ): PaymentIntent = unavailable()

    override fun cancelConfirmPaymentIntent(callback: Callback) = unavailable()

    override fun cancelPaymentIntentActionRequired() = unavailable()

    override fun awaitActionRequiredPaymentIntentCompletion(
        paymentIntentId: String,
        stripeAccountId: String?,
        clientSecret: String,
    ): Deferred<PaymentIntent> = unavailable()
}
