/*
 * Serves activation, PaymentIntent retrieval, confirmation and waiting on required actions
 * straight against ApiClient. Confirmation runs on the caller's thread and reports the issuer's
 * answer to the reader through handleAuthResponse on success and on decline; it retries once after
 * a fresh payment method collection when the card needs strong customer authentication. Waiting on
 * an action polls in this class's own coroutine scope, and the job of the latest wait is kept in
 * [polling] so cancelPaymentIntentActionRequired can stop it.
 */
package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.activate.ReaderActivationInfoProvider
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logwriter.LogWriter
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.paymentcollection.fleet.CollectedFleetPromptData
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.ActiveConnectionTypeProvider
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.api.ApiClient
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository
import com.stripe.terminal.api.ActivateReaderResponse
import com.stripe.transaction.ChargeAttemptManager
import com.stripe.transaction.TransactionRepository
import com.stripe.transaction.payment.Payment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Reads and confirms PaymentIntents on the payments API while the device is online. Of what
 * ResourceRepositoryModule hands it, the charge attempt manager, status manager, transaction
 * repository, request factory, offline configuration and logger, log writer, activation info and
 * active connection type are not read here: nothing in the SDK calls on them for this yet.
 */
@Suppress("UNUSED_PARAMETER")
internal class OnlineDirectResourceRepository(
    private val apiClient: ApiClient,
    chargeAttemptManager: ChargeAttemptManager,
    statusManager: TerminalStatusManager,
    transactionRepository: TransactionRepository,
    private val connectionTokenRepository: ConnectionTokenRepository,
    apiRequestFactory: ApiRequestFactory,
    offlineConfigHelper: OfflineConfigHelper,
    offlineDiscreteLogger: HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>,
    logWriter: LogWriter,
    dispatcher: CoroutineDispatcher,
    readerActivationInfoProvider: ReaderActivationInfoProvider,
    activeConnectionTypeProvider: ActiveConnectionTypeProvider,
    loggerFactory: LoggerFactory,
) : ResourceRepository {
    /**
     * Under a SupervisorJob, a poll that fails with its TerminalException does not cancel the
     * scope, so later polls can still start.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val logger = loggerFactory.create(OnlineDirectResourceRepository::class)

    /**
     * The field is written by the thread that starts a wait and read by whichever thread cancels
     * it. Only the last started job is held, so a newer wait replaces the reference to an older
     * one.
     */
    @Volatile
    private var polling: Job? = null

    /**
     * A connection token is fetched for every activation; errors from the fetch or the API call
     * propagate.
     */
    override fun activateReader(reader: Reader, locationId: String): ActivateReaderResponse =
        apiClient.activateReader(connectionTokenRepository.fetchConnectionToken(), reader.serialNumber, locationId)

    override fun retrievePaymentIntent(clientSecret: String): PaymentIntent = apiClient.retrievePaymentIntent(clientSecret)

    /**
     * A decline still hands the issuer's answer to the reader before it fails. When the card asks
     * for strong customer authentication, the payment method is collected again and the confirm
     * repeated once.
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
    ): PaymentIntent {
        val result = try {
            apiClient.confirmPaymentIntent(intent, getCollectiblePayment().restSource, amountSurcharge, returnUrl)
        } catch (e: TerminalException) {
            // Only an API decline sends the decline code to the reader. Any other
            // TerminalException is rethrown with no auth response at all, and other throwables
            // pass through untouched.
            if (e.errorCode == TerminalErrorCode.DECLINED_BY_STRIPE_API) handleAuthResponse(DECLINE_AUTH_RESPONSE)
            throw e
        }
        // Both conditions are needed. With immediateRecollectForSca false, a
        // REQUIRES_PAYMENT_METHOD result falls through to the end and is returned like any other.
        if (result.intent.status == PaymentIntentStatus.REQUIRES_PAYMENT_METHOD && immediateRecollectForSca) {
            logger.i("confirm needs strong customer authentication", "id" to intent.id)
            // The retry is built from the intent passed in, not from result.intent, with only its
            // payment method data replaced by the new collection.
            val recollected = intent.copy(paymentMethodData = collectScaPaymentMethodData())
            return (try {
                // getCollectiblePayment is invoked again, so the second request carries the
                // payment as it stands after the new collection.
                apiClient.confirmPaymentIntent(recollected, getCollectiblePayment().restSource, amountSurcharge, returnUrl)
            } catch (e: TerminalException) {
                if (e.errorCode == TerminalErrorCode.DECLINED_BY_STRIPE_API) handleAuthResponse(DECLINE_AUTH_RESPONSE)
                throw e
            }).also {
                // In this branch only the second answer reaches the reader; the first answer's
                // emvAuthData is never handed over. There is no third attempt, so a second
                // REQUIRES_PAYMENT_METHOD is returned as it is.
                handleAuthResponse(it.emvAuthData ?: APPROVED_AUTH_RESPONSE)
            }.intent
        }
        handleAuthResponse(result.emvAuthData ?: APPROVED_AUTH_RESPONSE)
        return result.intent
    }

    /**
     * A confirm is one request; before it is sent there is nothing to stop.
     */
    override fun cancelConfirmPaymentIntent(callback: Callback) {
        // Reports success at once; a confirm request already sent runs to its end.
        callback.onSuccess()
    }

    override fun cancelPaymentIntentActionRequired() {
        // This cancels only the latest wait and does nothing before any wait has started; a poll
        // cancelled during its delay ends its Deferred as cancelled.
        polling?.cancel()
    }

    /**
     * Polls the PaymentIntent until it no longer requires an action.
     */
    override fun awaitActionRequiredPaymentIntentCompletion(
        paymentIntentId: String,
        stripeAccountId: String?,
        clientSecret: String,
    ): Deferred<PaymentIntent> = scope.async {
        // The first retrieve has no delay, so an intent that already left REQUIRES_ACTION is
        // answered after one request.
        var intent = apiClient.retrievePaymentIntent(clientSecret)
        // For example, two REQUIRES_ACTION answers followed by SUCCEEDED make three retrieves with
        // 4 seconds of delay in all. Only a status change or cancellation ends the loop; it has no
        // cap on attempts.
        while (isActive && intent.status == PaymentIntentStatus.REQUIRES_ACTION) {
            delay(POLL_INTERVAL_MS)
            intent = apiClient.retrievePaymentIntent(clientSecret)
        }
        // Falling back to REQUIRES_PAYMENT_METHOD means the action failed; the exception reaches
        // whoever awaits the Deferred. Every other status is returned as the result.
        if (intent.status == PaymentIntentStatus.REQUIRES_PAYMENT_METHOD) {
            throw TerminalException(TerminalErrorCode.DECLINED_BY_STRIPE_API, "The payment was not completed.")
        }
        intent
    }.also { polling = it }

    private companion object {
        /**
         * This is the wait in milliseconds between two retrieves of an intent that still requires
         * an action.
         */
        const val POLL_INTERVAL_MS = 2_000L

        /** TLV 8A (authorization response code) "00": approved. */
        const val APPROVED_AUTH_RESPONSE = "8A023030"

        /** TLV 8A (authorization response code) "05": declined. */
        const val DECLINE_AUTH_RESPONSE = "8A023035"
    }
}
