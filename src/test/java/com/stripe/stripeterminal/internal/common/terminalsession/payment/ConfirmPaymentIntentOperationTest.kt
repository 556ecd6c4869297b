/*
 * Runs ConfirmPaymentIntentOperation with real transaction, session and status objects, and a
 * ProxyResourceRepository whose confirm path goes through qrPayments. The callback appends
 * failures and confirmed statuses to lists, and confirm() runs a fresh operation and returns the
 * newest failure. The first test walks the checks in order: no connected reader, no collected
 * payment method, an intent id other than the last collected one, and a refused surcharge. The
 * second test confirms into a QR code next action. It expects the callback to see one SUCCEEDED
 * status and the operation to report completion.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.cancelintent.CancelIntentManager
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import com.stripe.jvmcore.restclient.AuthenticatedRestClient
import com.stripe.jvmcore.restclient.RestClient
import com.stripe.jvmcore.storage.SharedPrefs
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.paymentcollection.fleet.CollectedFleetPromptData
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentNextAction
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.api.ApiClient
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.ProxyRemoteReaderController
import com.stripe.stripeterminal.internal.common.resourcerepository.ActivationAuthRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.RemoteReaderResourceRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository
import com.stripe.stripeterminal.internal.common.terminalsession.Confirmable
import com.stripe.stripeterminal.internal.common.terminalsession.DefaultTerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.UpdatePaymentIntentParamRepository
import com.stripe.stripeterminal.internal.common.terminalsession.lpmuiplatform.NextActionsImageProvider
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import com.stripe.transaction.DefaultSettingsRepository
import com.stripe.transaction.DefaultTransactionRepository
import com.stripe.transaction.payment.Payment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The checks a confirm makes before it reaches the payments API.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmPaymentIntentOperationTest {
    private val logger = LoggerFactory().create(ConfirmPaymentIntentOperationTest::class)
    private val statusManager = TerminalStatusManager(object : TerminalListener {})
    private val transactions = DefaultTransactionRepository(logger)
    private val sessions = DefaultTerminalSessionRepository(logger)
    private val failures = mutableListOf<TerminalException>()
    private val confirmed = mutableListOf<PaymentIntentStatus?>()
    /**
     * The remote repository gets an ActivationAuthRepository that throws when asked, so any
     * activation attempt in these tests fails.
     */
    private val remote = RemoteReaderResourceRepository(ProxyRemoteReaderController(), NoActivations, LoggerFactory())

    /** Confirms into a QR code next action, which the payment then completes. */
    private val qrPayments = object : ResourceRepository by remote {
        // Every confirm returns the intent as REQUIRES_ACTION with a client secret and a next
        // action. The SUCCEEDED status the second test sees comes from
        // awaitActionRequiredPaymentIntentCompletion below.
        override fun confirmPaymentIntent(
            intent: PaymentIntent, getCollectiblePayment: () -> Payment, handleAuthResponse: (String) -> Unit,
            collectScaPaymentMethodData: () -> PaymentMethodData, immediateRecollectForSca: Boolean, adapter: Adapter,
            amountSurcharge: Long?, returnUrl: String?, fleetData: CollectedFleetPromptData?,
        ) = intent.copy(status = PaymentIntentStatus.REQUIRES_ACTION, clientSecret = "cs", nextAction = PaymentIntentNextAction("png", "svg", null))

        // The deferred is already completed, so awaiting it returns at once with a SUCCEEDED
        // intent for the same id.
        override fun awaitActionRequiredPaymentIntentCompletion(paymentIntentId: String, stripeAccountId: String?, clientSecret: String) =
            CompletableDeferred(PaymentIntent(paymentIntentId, PaymentIntentStatus.SUCCEEDED, 100, "usd"))
    }

    /**
     * Only meaningful when the run ends in onFailure. failures.last() throws
     * NoSuchElementException on an empty list, and earlier failures stay in the list across calls.
     */
    private fun confirm(intent: PaymentIntent, amountSurcharge: Long? = null): TerminalException {
        operation(intent, amountSurcharge).run()
        return failures.last()
    }

    private fun operation(intent: PaymentIntent, amountSurcharge: Long? = null): ConfirmPaymentIntentOperation {
        val api = ApiClient(AuthenticatedRestClient({ RestClient("") }, { RestClient("") }) { emptyMap() }, SessionTokenRepository())
        // The lambda yields qrPayments, and remote is the second repository. The same proxy object
        // fills both resource parameters of the operation below.
        val resources = ProxyResourceRepository({ qrPayments }, remote)
        // A new operation is built per call, but it shares transactions, statusManager and the
        // callback lists, so state set by a test carries into every later confirm. The Unconfined
        // scope starts launched work in the calling thread until that work first suspends.
        return ConfirmPaymentIntentOperation(
            Confirmable(intent.id!!, intent), amountSurcharge, null, null, null,
            object : PaymentIntentCallback {
                override fun onSuccess(paymentIntent: PaymentIntent) {
                    confirmed += paymentIntent.status
                }
                override fun onFailure(e: TerminalException) {
                    failures += e
                }
            },
            ReaderFeatureFlagsProvider(FeatureFlagsRepository()), transactions,
            DefaultSettingsRepository(SharedPrefs(RuntimeEnvironment.getApplication())), TestAdapter(), resources, statusManager,
            UpdatePaymentIntentParamRepository(), CancelIntentManager(), TerminalOperationExceptionHandler(logger), logger, sessions,
            ComponentHealthLogger(logger), NextActionsImageProvider(), api, resources, CoroutineScope(Dispatchers.Unconfined),
            SessionTokenRepository(),
        )
    }

    private object NoActivations : ActivationAuthRepository {
        /**
         * error throws IllegalStateException.
         */
        override fun getActivationAuth(reader: Reader) = error("no activation here")

        override fun onReaderActivated(reader: Reader, accountId: String, sessionToken: String) = Unit
    }

    @Test
    fun aConfirmNeedsAReaderACollectedPaymentMethodAndTheLatestCollection() {
        val collected = PaymentIntent("pi_1", PaymentIntentStatus.REQUIRES_PAYMENT_METHOD, 100, "usd",
            paymentMethodData = PaymentMethodData(PaymentMethodType.CARD_PRESENT))
        // The intent has a payment method, yet the confirm fails first on the missing reader.
        assertEquals(TerminalErrorCode.NOT_CONNECTED_TO_READER, confirm(collected).errorCode)

        statusManager.connected(Reader("r1", DeviceType.TAP_TO_PAY_DEVICE, true), null)
        // Once a reader is connected, removing paymentMethodData is enough to fail with the
        // not-ready message.
        assertEquals("The PaymentIntent is not ready for processing.", confirm(collected.copy(paymentMethodData = null)).errorMessage)
        // paymentIntentId is taken as the most recently collected intent. Because pi_2 differs
        // from pi_1, confirming pi_1 is refused.
        transactions.paymentIntentId = "pi_2"
        assertEquals("You must confirm the PaymentIntent that was most recently collected.", confirm(collected).errorMessage)

        transactions.paymentIntentId = "pi_1"
        // With the reader, the payment method and the id all matching, only the surcharge of 50 is
        // left to fail, with INVALID_SURCHARGE_PARAMETER.
        val surcharge = confirm(collected, amountSurcharge = 50)
        assertEquals(TerminalErrorCode.INVALID_SURCHARGE_PARAMETER, surcharge.errorCode)
    }

    @Test
    fun aQrCodeNextActionSettlesTheConfirmOnceWithTheCompletedPayment() {
        statusManager.connected(Reader("r1", DeviceType.TAP_TO_PAY_DEVICE, true), null)
        transactions.paymentIntentId = "pi_1"
        transactions.setNonCardPaymentMethodType(PaymentMethodType.CARD_PRESENT)
        val operation = operation(PaymentIntent("pi_1", PaymentIntentStatus.REQUIRES_PAYMENT_METHOD, 100, "usd",
            paymentMethodData = PaymentMethodData(PaymentMethodType.CARD_PRESENT)))

        // The assertions follow run() with no waiting. The test therefore relies on the whole
        // confirm, including the awaited completion, finishing before run returns.
        operation.run()
        // Only the completed intent reaches onSuccess; the REQUIRES_ACTION answer of the confirm
        // is not reported on its own.
        assertEquals(listOf(PaymentIntentStatus.SUCCEEDED), confirmed)
        assertTrue(operation.isCompleted())
    }
}
