/*
 * Confirms a previously collected PaymentIntent as a cancelable terminal operation, which
 * registers itself with the cancel-intent manager as soon as it is built. executeIfNotCanceled
 * first checks the reader and the intent. It then validates the surcharge parameters, may show
 * surcharge consent, and passes the confirm request to the resource repository along with adapter
 * hooks and an SCA re-collection hook. When a tap-to-pay or mPOS reader returns a next action, the
 * result goes through HandleNextActionsOperation; on mPOS the thread waits on a
 * CompletableDeferred that startCancel can fail. Success, failure and successful cancel each
 * report completion to the cancel-intent manager and end the payment flow.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.cancelintent.CancelIntentManager
import com.stripe.cancelintent.CancelableIntentOperation
import com.stripe.currency.Amount
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.SurchargeConsentCollection
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.adapter.requireOnlineOrOfflineId
import com.stripe.stripeterminal.internal.common.api.ApiClient
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository
import com.stripe.stripeterminal.internal.common.terminalsession.CancelableOperation
import com.stripe.stripeterminal.internal.common.terminalsession.Confirmable
import com.stripe.stripeterminal.internal.common.terminalsession.SurchargeOperationType
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.UpdatePaymentIntentParamRepository
import com.stripe.stripeterminal.internal.common.terminalsession.awaitCancel
import com.stripe.stripeterminal.internal.common.terminalsession.requireConnectedReader
import com.stripe.stripeterminal.internal.common.terminalsession.extensions.checkSurchargingFeature
import com.stripe.stripeterminal.internal.common.terminalsession.extensions.determineAmountToDisplayForCollection
import com.stripe.stripeterminal.internal.common.terminalsession.lpmuiplatform.NextActionsImageProvider
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import com.stripe.transaction.CancelableOperationContext
import com.stripe.transaction.PaymentMethodCollectionType
import com.stripe.transaction.SettingsRepository
import com.stripe.transaction.TransactionRepository

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * validateSurchargePreflight checks the surcharge values and the consent notice before anything is
 * sent. A non-null returnUrl overrides the reader's default return URL.
 */
internal class ConfirmPaymentIntentOperation constructor(
    private val confirmablePaymentIntent: Confirmable<PaymentIntent>,
    private val amountSurcharge: Long?,
    private val surchargeConsentCollection: SurchargeConsentCollection?,
    private val surchargeConsentNotice: String?,
    private val returnUrl: String?,
    callback: PaymentIntentCallback,
    featureFlagsProvider: ReaderFeatureFlagsProvider,
    private val transactionRepository: TransactionRepository,
    private val settingsRepository: SettingsRepository,
    private val adapter: Adapter,
    val resourceRepository: ResourceRepository,
    private val statusManager: TerminalStatusManager,
    private val updatePaymentIntentParamRepository: UpdatePaymentIntentParamRepository,
    private val cancelIntentManager: CancelIntentManager,
    override val exceptionHandler: TerminalOperationExceptionHandler,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
    private val componentHealthLogger: ComponentHealthLogger,
    private val nextActionsImageProvider: NextActionsImageProvider,
    private val apiClient: ApiClient,
    private val proxyResourceRepository: ProxyResourceRepository,
    private val backgroundScope: CoroutineScope,
    private val sessionTokenRepository: SessionTokenRepository,
) : CancelableOperation<PaymentIntentCallback>(callback), CancelableIntentOperation {

    companion object {
        /**
         * Upper bound, in characters, on surchargeConsentNotice when consent collection is
         * enabled. A 221-character notice is rejected and a 220-character notice passes.
         */
        const val SURCHARGE_CONSENT_MAX_LENGTH = 220
    }

    /**
     * Delegated property, so every read of intent is resolved through the confirmablePaymentIntent
     * delegate.
     */
    private val intent: PaymentIntent by confirmablePaymentIntent
    /**
     * Read once at construction. It is used for queueing in init and for the
     * most-recently-collected check, while the completion paths use
     * intent.requireOnlineOrOfflineId() instead.
     */
    private val intentId = confirmablePaymentIntent.uniqueId
    /**
     * Same delegate pattern, so checkSurchargingFeature receives the flags as read at validation
     * time.
     */
    private val featureFlags: ReaderFeatureFlags by featureFlagsProvider

    override val adapterType: AdapterType
        get() = adapter.adapterType()

    /**
     * Recomputed from the transaction repository on every access rather than cached.
     */
    override val cancelableOperationContext: CancelableOperationContext
        get() = transactionRepository.getCancelableOperationContext()

    override val cannotCurrentlyBeCanceledMessage: String =
        "Cannot cancel this operation while it is waiting for a network response"

    init {
        // Registration happens at construction, before execution. The success, failure and
        // cancel-success paths each call onCompleteIntentOperation to close it.
        cancelIntentManager.onQueueIntentOperation(intentId, this, adapter.adapterType())
    }

    @Throws(TerminalException::class)
    override fun executeIfNotCanceled() {
        // Throws before any intent checks if no reader is connected.
        statusManager.requireConnectedReader()
        // An intent with neither paymentMethodData nor paymentMethodId is rejected, because at
        // least one of the two must be present.
        if (intent.paymentMethodData == null && intent.paymentMethodId == null) {
            throw TerminalException(
                TerminalErrorCode.CONFIRM_INVALID_PAYMENT_INTENT,
                "The PaymentIntent is not ready for processing."
            )
        }

        // Guards against confirming a stale intent: the id captured at construction must equal the
        // one the transaction repository holds now. Both ids are logged before throwing.
        if (intentId != transactionRepository.paymentIntentId) {
            logger.e("transactionRepository payment intent id: " + transactionRepository.paymentIntentId)
            logger.e("confirmPaymentIntent id: $intentId")
            throw TerminalException(
                TerminalErrorCode.CONFIRM_INVALID_PAYMENT_INTENT,
                "You must confirm the PaymentIntent that was most recently collected."
            )
        }

        // Prefer the return URL given for this call over the reader's default
        val confirmPaymentReturnUrl = returnUrl ?: settingsRepository.lpmConfig.default_return_url.takeIf { it.isNotBlank() }

        // Preflight failures are rethrown unchanged, but first a pending online authorization may
        // be answered so the reader is not left waiting on it.
        try {
            validateSurchargePreflight()
        } catch (exception: TerminalException) {
            completePendingOnlineAuthorizationIfNeededForPreflightFailure()
            throw exception
        }
        // Runs only after validation has passed. It reads the currency again and skips the display
        // when the surcharge is null or zero.
        displaySurchargeConsentIfNeeded()

        // From here the confirm request is in flight, so the operation is marked not cancelable.
        // collectScaPaymentMethodData reopens that window only while the reader collects.
        statusManager.processing()
        setIsCurrentlyCancelable(false)
        // The repository is given adapter callbacks and this::collectScaPaymentMethodData, which
        // it may invoke during confirmation. confirmPaymentReturnUrl is null when returnUrl is
        // null and the default is blank, for example "  ".
        val updatedIntent = resourceRepository.confirmPaymentIntent(
            intent,
            adapter::getCollectiblePayment,
            adapter::handleAuthResponse,
            this::collectScaPaymentMethodData,
            adapter.immediateRecollectForSca,
            adapter,
            amountSurcharge,
            confirmPaymentReturnUrl,
            intent.paymentMethodData?.collectedFleetPromptData
        )
        // False when there is no active reader or when its device type is not an mPOS device.
        val isMposQrCode = statusManager.getActiveReader()?.deviceType?.let { device ->
            DeviceTypeExtensions.isMposDevice(device)
        } ?: false
        // Next actions are handled only for tap-to-pay or mPOS readers. Any other reader, or an
        // intent with no nextAction, completes immediately through onSuccess at the end of the
        // method.
        if ((adapterType == AdapterType.TTP || isMposQrCode) && (updatedIntent.nextAction != null)) {
            // Record the non-card payment method type reported by the TTP reader.
            if (adapterType == AdapterType.TTP) {
                // Each link in the chain is null-safe, so a missing non-card payment leaves the
                // recorded type untouched.
                intent.paymentMethodData?.nonCardPaymentMethod?.non_card_payment?.payment_method_type?.let { data ->
                    transactionRepository.setNonCardPaymentMethodType(
                        PaymentMethodType.fromTypeName(data)
                    )
                }
            }

            // Cancel becomes possible again while the customer works through the next action.
            setIsCurrentlyCancelable(true)
            if (isMposQrCode) {
                // The deferred is stored in the field before handleNextActions runs, so a
                // concurrent startCancel can see it as active and fail it.
                mposQrCompletable = CompletableDeferred<PaymentIntent?>().also { deferred ->
                    val wrappedCallback = object : PaymentIntentCallback {
                        override fun onSuccess(paymentIntent: PaymentIntent) {
                            deferred.complete(paymentIntent)
                        }

                        override fun onFailure(e: TerminalException) {
                            deferred.completeExceptionally(e)
                        }
                    }
                    this.handleNextActions(
                        updatedIntent,
                        wrappedCallback
                    )
                }
                // Block until the mPOS next action completes or is canceled
                try {
                    // runBlocking holds the executing thread until the deferred settles. An
                    // exceptional completion, including the CANCELED one from startCancel, makes
                    // await throw, and that exception leaves executeIfNotCanceled.
                    val intent = runBlocking {
                        mposQrCompletable?.await()
                    }
                    // A null result, whether from a null completion or a cleared field, skips
                    // onSuccess.
                    intent?.let(this::onSuccess)
                } finally {
                    // Clearing the field in finally means later startCancel calls see no pending
                    // mPOS action.
                    mposQrCompletable = null
                }
                return
            }
            // Non-mPOS next actions report through this operation's own onSuccess and onFailure,
            // so the completion bookkeeping still runs.
            this.handleNextActions(updatedIntent, object : PaymentIntentCallback {
                override fun onSuccess(paymentIntent: PaymentIntent) = this@ConfirmPaymentIntentOperation.onSuccess(paymentIntent)
                override fun onFailure(e: TerminalException) = this@ConfirmPaymentIntentOperation.onFailure(e)
            })
            return
        }
        onSuccess(updatedIntent)
    }

    override fun sdkRequest(): SdkRequest {
        return SdkRequest.confirmPaymentIntent(intent)
    }

    /**
     * Completes the intent operation and ends the payment flow once the failure has been reported.
     */
    override fun onFailure(exception: TerminalException) {
        super.onFailure(exception)
        cancelIntentManager.onCompleteIntentOperation(intent.requireOnlineOrOfflineId(), this)
        statusManager.endPaymentFlow()
    }

    /**
     * Non-null only while an mPOS next action is being awaited. It is shared between the executing
     * thread and startCancel.
     */
    private var mposQrCompletable: CompletableDeferred<PaymentIntent?>? = null

    override fun startCancel(callback: Callback) {
        // Sampled before super.startCancel so the decision reflects whether an mPOS wait was
        // active when the cancel was requested.
        val isMposQrCode = mposQrCompletable?.isActive ?: false
        super.startCancel(callback)
        if (isMposQrCode) {
            // The second isActive check skips a deferred that finished after sampling.
            // completeExceptionally returns false instead of throwing if the deferred has already
            // completed.
            mposQrCompletable?.takeIf { it.isActive }?.completeExceptionally(
                TerminalException(
                    TerminalErrorCode.CANCELED,
                    "User canceled the transaction."
                )
            )
        }

        // Only cancel the ConfirmPaymentIntent request if it was canceled before starting,
        // if it can currently be canceled, or if an mPOS next action is pending.
        if ((started || !canceled) && !canCurrentlyBeCancelled() && !isMposQrCode) {
            // Example: the operation has started, is not currently cancelable and has no mPOS
            // wait, so no cancel request is sent and only super.startCancel's handling applies.
            return
        }
        // On a successful cancel, reader-side collection is stopped for non-remote adapters. The
        // intent operation is then closed and the flow ended before onCancelSuccess is reported.
        resourceRepository.cancelConfirmPaymentIntent(object : Callback {
            override fun onSuccess() {
                // Cancel the underlying card reader operation
                if (adapter.adapterType() != AdapterType.REMOTE) {
                    adapter.cancelCollectPaymentMethod()
                    try {
                        resourceRepository.cancelPaymentIntentActionRequired()
                    } catch (e: UnsupportedOperationException) {
                        // Ignored: not every resource repository supports this.
                    }
                }
                cancelIntentManager.onCompleteIntentOperation(intent.requireOnlineOrOfflineId(), this@ConfirmPaymentIntentOperation)
                statusManager.endPaymentFlow()

                this@ConfirmPaymentIntentOperation.onCancelSuccess()
            }

            override fun onFailure(exception: TerminalException) {
                onCancelFailure(exception)
            }
        })
    }

    /**
     * Runs only on a validation failure. With no active reader the flag is false and nothing is
     * sent.
     */
    private fun completePendingOnlineAuthorizationIfNeededForPreflightFailure() {
        val reader = statusManager.getActiveReader()
        val isMposSurchargeConsentFlow = reader?.deviceType?.let { deviceType ->
            DeviceTypeExtensions.isMposDevice(deviceType) && DeviceTypeExtensions.supportsSurchargeConsent(deviceType)
        } ?: false

        // On mPOS readers that support surcharge consent, a preflight failure leaves the online authorization pending.
        if (isMposSurchargeConsentFlow) {
            completePendingOnlineAuthorization()
        }
    }

    /**
     * Sends a fixed authorization response through the adapter and swallows any exception, so the
     * caller sees the original preflight error.
     */
    private fun completePendingOnlineAuthorization() {
        try {
            // TLV 8A (authorization response code) with value "05"
            adapter.handleAuthResponse("8A023035")
        } catch (ignored: Exception) {
            // Best effort; failures are ignored.
        }
    }

    /**
     * Overload that takes a PaymentIntent. It wraps the intent in SdkResponse.success for the base
     * class, closes the intent operation, ends the payment flow, and only then notifies the
     * caller's callback.
     */
    fun onSuccess(confirmedIntent: PaymentIntent) {
        super.onSuccess(SdkResponse.success(confirmedIntent))
        cancelIntentManager.onCompleteIntentOperation(intent.requireOnlineOrOfflineId(), this)
        statusManager.endPaymentFlow()
        callback.onSuccess(confirmedIntent)
    }

    /**
     * Passed to the resource repository as the SCA re-collection hook. The cancelable flag is set
     * to true only around the adapter.collectPaymentMethod call.
     */
    fun collectScaPaymentMethodData(): PaymentMethodData {
        val collectiblePaymentId = intent.requireOnlineOrOfflineId()
        setIsCurrentlyCancelable(true)
        val paymentMethodData = adapter.collectPaymentMethod(
            PaymentMethodCollectionType.StrongCustomerAuthentication(
                collectiblePaymentId = collectiblePaymentId,
                offlineDetails = intent.offlineDetails,
                amount = transactionRepository.determineAmountToDisplayForCollection(intent, Amount(intent.amount, intent.currency ?: "")),
                requirement = PaymentMethodCollectionType.StrongCustomerAuthentication.Requirement.GENERIC,
                useStripeSdk = false,
            )
        )
        setIsCurrentlyCancelable(false)
        return paymentMethodData
    }

    /**
     * Test hook that installs a deferred so startCancel's mPOS branch can be exercised without a
     * reader.
     */
    internal fun setMposQrCompletableForTest(completable: CompletableDeferred<PaymentIntent?>) {
        mposQrCompletable = completable
    }

    @Throws(InterruptedException::class)
    override fun cancelIntent() {
        // Returns at once if the operation has already succeeded. Otherwise it delegates to
        // awaitCancel, which may throw InterruptedException.
        if (succeeded) return
        awaitCancel(
            cancelableOperation = this,
            logger = logger,
            operationName = "confirmPaymentIntent",
            offlineId = intent.requireOnlineOrOfflineId(),
        )
    }

    @Throws(TerminalException::class)
    private fun validateSurchargePreflight() {
        // The checks run in order: feature support, then the updatePaymentIntent flag, then the
        // sign. For example, amountSurcharge = -5 on a supported reader with the flag set fails
        // only at the last check, while 0 passes.
        amountSurcharge?.let { surcharge ->
            checkSurchargingFeature(
                featureFlags,
                statusManager.getActiveReader()?.deviceType,
                SurchargeOperationType.AMOUNT_SURCHARGE
            )
            if (!updatePaymentIntentParamRepository.isUpdatePaymentIntentParamSet) {
                throw TerminalException(
                    TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
                    "Invalid surcharge parameter. updatePaymentIntent must " +
                        "be set to true on collectPaymentMethod in order to specify an amountSurcharge."
                )
            }
            if (surcharge < 0) {
                throw TerminalException(
                    TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
                    "Invalid surcharge parameter. Surcharge amount must be greater than or equal to 0."
                )
            }
        }

        // require runs its lazy message lambda only when the condition fails. Because that lambda
        // throws, a TerminalException escapes instead of an IllegalArgumentException.
        if (surchargeConsentCollection == SurchargeConsentCollection.ENABLED) {
            checkSurchargingFeature(
                featureFlags,
                statusManager.getActiveReader()?.deviceType,
                SurchargeOperationType.SURCHARGE_CONSENT
            )
            require(surchargeConsentNotice == null || surchargeConsentNotice.length <= SURCHARGE_CONSENT_MAX_LENGTH) {
                throw TerminalException(
                    TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
                    "surchargeConsentNotice exceeds the maximum length of $SURCHARGE_CONSENT_MAX_LENGTH characters"
                )
            }
            // Currency is required only when a positive surcharge will be shown, matching the skip
            // in displaySurchargeConsentIfNeeded.
            amountSurcharge?.takeIf { it > 0 }?.let {
                val currency = intent.currency
                require(!currency.isNullOrBlank()) {
                    throw TerminalException(
                        TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
                        "PaymentIntent currency is required to display surcharge consent"
                    )
                }
            }
        } else {
            // When consent is not enabled, the notice must be null or empty, so a blank string
            // such as " " is still rejected.
            require(surchargeConsentNotice.isNullOrEmpty()) {
                throw TerminalException(
                    TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
                    "surchargeConsentCollection must be enabled to display a surchargeConsentNotice"
                )
            }
        }
    }

    @Throws(TerminalException::class)
    private fun displaySurchargeConsentIfNeeded() {
        if (surchargeConsentCollection == SurchargeConsentCollection.ENABLED) {
            // For example, amountSurcharge = 150 with currency "usd" displays Amount(150, "usd").
            // A value of 0 or null returns without showing anything.
            val surcharge = amountSurcharge?.takeIf { it > 0 } ?: return
            val currency = intent.currency ?: throw TerminalException(
                TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
                "PaymentIntent currency is required to display surcharge consent"
            )
            val surchargeAmount = Amount(surcharge, currency)

            // Remote readers use a separate adapter call, and every other adapter type shares
            // displaySurchargeConsent.
            when (adapterType) {
                AdapterType.REMOTE -> adapter.displaySurchargeConsentOnRemoteReader(
                    amount = surchargeAmount,
                    notice = surchargeConsentNotice
                )
                else -> adapter.displaySurchargeConsent(
                    amount = surchargeAmount,
                    notice = surchargeConsentNotice
                )
            }
        }
    }

    @Throws(TerminalException::class)
    fun handleNextActions(intent: PaymentIntent, callback: PaymentIntentCallback) {
        // Builds a new HandleNextActionsOperation from this operation's collaborators and runs it.
        // The callback passed in, not this operation's own, receives the outcome.
        HandleNextActionsOperation(
            paymentIntent = intent,
            callback = callback,
            componentHealthLogger = componentHealthLogger,
            settingsRepository = settingsRepository,
            statusManager = statusManager,
            transactionRepository = transactionRepository,
            nextActionsImageProvider = nextActionsImageProvider,
            apiClient = apiClient,
            adapter = adapter,
            proxyResourceRepository = proxyResourceRepository,
            backgroundScope = backgroundScope,
            sessionTokenRepository = sessionTokenRepository,
            logger = logger,
            repository = repository,
            exceptionHandler = exceptionHandler
        ).run()

    }
}
