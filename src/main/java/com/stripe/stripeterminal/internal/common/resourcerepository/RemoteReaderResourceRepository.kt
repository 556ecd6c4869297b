package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.paymentcollection.fleet.CollectedFleetPromptData
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.ProxyRemoteReaderController
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.terminal.api.ActivateReaderResponse
import com.stripe.transaction.payment.Payment
import kotlinx.coroutines.Deferred

/**
 * Stand-in for remote readers, which the payments API's proxy commands from its servers: they are
 * not part of this app (it takes payments on the phone's own NFC), so [proxyRemoteReaderController]
 * never has one connected. An activation is authorized by [activationAuthRepository], which keeps
 * the session token it hands out for activations while offline; no other call is served here.
 */
internal class RemoteReaderResourceRepository(
    private val proxyRemoteReaderController: ProxyRemoteReaderController,
    private val activationAuthRepository: ActivationAuthRepository,
    loggerFactory: LoggerFactory,
) : ResourceRepository {
    private val logger = loggerFactory.create(RemoteReaderResourceRepository::class)

    val isRemoteReaderConnected: Boolean
        get() = proxyRemoteReaderController.isConnected

    private fun unavailable(): Nothing = throw UnsupportedOperationException("Remote readers are not supported")

    override fun activateReader(reader: Reader, locationId: String): ActivateReaderResponse {
        val auth = activationAuthRepository.getActivationAuth(reader)
        val response = proxyRemoteReaderController.activateReader(reader, locationId, auth)
        logger.i("remote reader activated", "serial_number" to reader.serialNumber)
        val accountId = response.accountId
        val sessionToken = response.stripeSessionToken
        if (accountId != null && sessionToken != null) activationAuthRepository.onReaderActivated(reader, accountId, sessionToken)
        return response
    }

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
