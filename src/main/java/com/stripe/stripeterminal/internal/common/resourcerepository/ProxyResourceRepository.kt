/*
 * Routes every ResourceRepository call, one call at a time, to the remote-reader repository while
 * it reports a connected reader, and otherwise to whatever repository the direct router returns at
 * that moment. Routing is decided again on every call and nothing is cached. A confirm and a later
 * cancel therefore go to the same repository only if the connection state and the router's answer
 * have not changed in between.
 */
package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.paymentcollection.fleet.CollectedFleetPromptData
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.terminal.api.ActivateReaderResponse
import com.stripe.transaction.payment.Payment
import kotlinx.coroutines.Deferred

/**
 * Sends each call to the remote-reader repository while a remote reader is connected, else to the
 * direct one.
 */
internal class ProxyResourceRepository(
    private val directResourceRepository: DirectResourceRepositoryRouter,
    private val remoteReaderResourceRepository: RemoteReaderResourceRepository,
) : ResourceRepository {
    /**
     * This is a getter, so each call checks the connection state and calls the router anew. The
     * remote-reader repository serves only activation and throws UnsupportedOperationException for
     * every other call.
     */
    private val target: ResourceRepository
        get() = if (remoteReaderResourceRepository.isRemoteReaderConnected) remoteReaderResourceRepository else directResourceRepository()

    override fun activateReader(reader: Reader, locationId: String): ActivateReaderResponse =
        target.activateReader(reader, locationId)

    /**
     * Retrieval follows the same routing as every other call; only the direct repository answers
     * it.
     */
    override fun retrievePaymentIntent(clientSecret: String): PaymentIntent = target.retrievePaymentIntent(clientSecret)

    /**
     * Every argument, including the callbacks, is passed unchanged, so the chosen repository alone
     * decides when they are invoked.
     */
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
    ): PaymentIntent = target.confirmPaymentIntent(
        intent, getCollectiblePayment, handleAuthResponse, collectScaPaymentMethodData,
        immediateRecollectForSca, adapter, amountSurcharge, returnUrl, fleetData,
    )

    override fun cancelConfirmPaymentIntent(callback: Callback) = target.cancelConfirmPaymentIntent(callback)

    /**
     * The cancel reaches the wait only if it is routed to the repository that started it, since
     * each repository holds its own polling job.
     */
    override fun cancelPaymentIntentActionRequired() = target.cancelPaymentIntentActionRequired()

    /**
     * The Deferred belongs to the scope of the repository chosen now; cancelling or awaiting it
     * does not depend on later routing.
     */
    override fun awaitActionRequiredPaymentIntentCompletion(
        paymentIntentId: String,
        stripeAccountId: String?,
        clientSecret: String,
    ): Deferred<PaymentIntent> = target.awaitActionRequiredPaymentIntentCompletion(paymentIntentId, stripeAccountId, clientSecret)
}
