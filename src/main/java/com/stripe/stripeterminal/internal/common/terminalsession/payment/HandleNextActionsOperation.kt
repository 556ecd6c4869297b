/*
 * Drives a PaymentIntent whose next action is a QR code through two stages, display and then
 * completion polling, and reports the result to a PaymentIntentCallback. executeIfNotCanceled
 * builds QrCodeDisplayData from the intent's next action and hands it to the adapter. When the
 * adapter's onComplete fires, startPaymentPolling waits on a Deferred from the proxy resource
 * repository and passes the completed intent to onSuccess. Failures from the adapter and from both
 * background blocks go into onFailure, which closes the health timers, logs the stage reached and
 * ends the payment flow. startCancel stops the adapter, stops the polling request and ends the
 * flow.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.loggingmodels.ComponentHealthMetricTimer
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_CANCELLED
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes.COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.Qr
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.ErrorCallback
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.QrCodeDisplayData
import com.stripe.stripeterminal.external.models.TerminalErrorCode.CANCELED
import com.stripe.stripeterminal.external.models.TerminalErrorCode.DECLINED_BY_STRIPE_API
import com.stripe.stripeterminal.external.models.TerminalErrorCode.UNEXPECTED_SDK_ERROR
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.api.ApiClient
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository
import com.stripe.stripeterminal.internal.common.terminalsession.CancelableOperation
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.lpmuiplatform.NextActionsImageProvider
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import com.stripe.transaction.CancelableOperationContext
import com.stripe.transaction.SettingsRepository
import com.stripe.transaction.TransactionRepository

import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

/**
 * Handles the QR code next action of a PaymentIntent and polls for its completion.
 *
 * @hide
 */
internal class HandleNextActionsOperation(
    private val paymentIntent: PaymentIntent,
    callback: PaymentIntentCallback,
    private val componentHealthLogger: ComponentHealthLogger,
    private val settingsRepository: SettingsRepository,
    private val statusManager: TerminalStatusManager,
    private val transactionRepository: TransactionRepository,
    private val nextActionsImageProvider: NextActionsImageProvider,
    private val apiClient: ApiClient,
    private val adapter: Adapter,
    private val proxyResourceRepository: ProxyResourceRepository,
    private val backgroundScope: CoroutineScope,
    private val sessionTokenRepository: SessionTokenRepository,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
    override val exceptionHandler: TerminalOperationExceptionHandler
) : CancelableOperation<PaymentIntentCallback>(callback) {

    /**
     * Health timer for the whole flow, started when the operation is constructed rather than when
     * it executes. The expected duration comes from the LPM config when it is positive. For
     * example, 60000 ms gives 60 s, while 0 or a negative value falls back to the 45 s default.
     */
    private val componentHealthTimer =
        componentHealthLogger.startTimer(
            Qr::class.java,
            Qr.QR_HANDLE_PAYMENT_INTENT_NEXT_ACTION,
            settingsRepository.getLpmConfig()
                .handle_next_action_expected_duration_ms
                .let { millis ->
                    if (millis > 0) {
                        millis.toDuration(DurationUnit.MILLISECONDS)
                    } else {
                        DEFAULT_QR_HANDLE_NEXT_ACTION_EXPECTED_DURATION
                    }
                },
            null
        )
    /**
     * Stays null until startPaymentPolling runs, so on a failure during QR display only the flow
     * timer is ended.
     */
    private var pollingTimer: ComponentHealthMetricTimer? = null
    /**
     * Kept so onFailure can cancel an in-flight polling wait. It is null until polling has
     * obtained its Deferred.
     */
    private var deferredCompletedPi: Deferred<PaymentIntent>? = null
    /**
     * Measured from construction, so total_duration_ms in the completion log includes any time
     * before execution began.
     */
    private var flowStartTime: Long = System.currentTimeMillis()
    override val adapterType: AdapterType = adapter.adapterType()
    override val cancelableOperationContext: CancelableOperationContext =
        transactionRepository.getCancelableOperationContext()
    /**
     * Set only in startPaymentPolling. Being non-null marks that the flow reached polling, which
     * selects the "polling" stage in failure logs and enables the polling-duration log on success.
     */
    private var pollingStartTime: Long? = null

    override fun sdkRequest(): SdkRequest = SdkRequest.handleNextActions()

    /**
     * Entry point for failures from the adapter, from apiFailureCallback and from the background
     * blocks. It ends the timers, logs, cancels polling, ends the payment flow, and then defers to
     * the base class last.
     */
    override fun onFailure(e: TerminalException) {
        // Log to component health
        componentHealthTimer.end(
            when (e.errorCode) {
                CANCELED -> COMPONENT_HEALTH_RESULT_CANCELLED
                // A decline by the API counts as a successful run of the flow timer. The polling
                // timer below instead records it as an unknown error.
                DECLINED_BY_STRIPE_API -> COMPONENT_HEALTH_RESULT_SUCCESS
                else -> COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR
            }
        )
        pollingTimer?.end(
            when (e.errorCode) {
                CANCELED -> COMPONENT_HEALTH_RESULT_CANCELLED
                else -> COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR
            }
        )

        // Log failure
        val nonCardPaymentMethodType = transactionRepository.getNonCardPaymentMethodType()
        // For example, a failure before the adapter calls onComplete leaves pollingStartTime null,
        // so stage is "qr_display".
        val stage = if (pollingStartTime != null) "polling" else "qr_display"
        // Cancellation is logged as a user cancel with only stage and type. Every other error code
        // also carries the code's name and its message.
        if (e.errorCode == CANCELED) {
            logger.e("qr_flow_user_cancelled", "stage" to stage, "payment_method_type" to nonCardPaymentMethodType?.toString())
        } else {
            logger.e(
                "qr_flow_failed",
                "payment_method_type" to nonCardPaymentMethodType?.toString(),
                "stage" to stage,
                "error_code" to e.errorCode.name,
                "error_message" to e.errorMessage
            )
        }

        // Clean up
        deferredCompletedPi?.cancel()
        // The flow ends here before the base class's failure handling runs.
        statusManager.endPaymentFlow()
        super.onFailure(e)
    }

    /*
     * Invokes the callback with the given [paymentIntent] and ends the payment flow.
     */
    fun onSuccess(paymentIntent: PaymentIntent) {
        // Base bookkeeping runs first, then the flow ends, then the caller's callback receives the
        // completed intent. Only after that are the timers closed.
        super.onSuccess(SdkResponse.success(paymentIntent))
        statusManager.endPaymentFlow()
        callback.onSuccess(paymentIntent)
        componentHealthTimer.end(COMPONENT_HEALTH_RESULT_SUCCESS)
        pollingTimer?.end(COMPONENT_HEALTH_RESULT_SUCCESS)

        // Log flow completion
        val nonCardPaymentMethodType = transactionRepository.getNonCardPaymentMethodType()
        // Completion logs are written only when a non-card type is still known. Within that
        // branch, the polling log appears only if polling actually started.
        if (nonCardPaymentMethodType != null) {
            logger.i(
                "qr_flow_completed",
                "payment_method_type" to nonCardPaymentMethodType.toString(),
                "total_duration_ms" to (System.currentTimeMillis() - flowStartTime).toString()
            )

            // Log polling completion if applicable
            pollingStartTime?.let { startTime ->
                logger.i(
                    "qr_flow_polling_completed",
                    "payment_method_type" to nonCardPaymentMethodType.toString(),
                    "polling_duration_ms" to (System.currentTimeMillis() - startTime).toString()
                )
            }
        }
    }

    /**
     * Runs on the caller's thread up to the launch. Both checks below throw IllegalStateException
     * before any coroutine starts, so they do not pass through apiFailureCallback.
     */
    override fun executeIfNotCanceled() {
        val nextAction = checkNotNull(paymentIntent.nextAction) {
            "PaymentIntent must have a next action to handle next actions"
        }
        val nonCardPaymentMethodType = checkNotNull(
            transactionRepository.getNonCardPaymentMethodType()
        ) { "transactionRepository must have a nonCardPaymentMethodType" }
        // Forwards API failures to this operation's failure handling
        val apiFailureCallback = object : ErrorCallback {
            // The qualified call is needed because a bare onFailure inside this object would
            // resolve to the object's own method and recurse.
            override fun onFailure(e: TerminalException) {
                this@HandleNextActionsOperation.onFailure(e)
            }
        }
        // Everything in this block runs in backgroundScope, so executeIfNotCanceled returns before
        // the QR code is shown.
        runSuspendingApiRequest(apiFailureCallback, "Unknown error handling QR code next action") {
            // If this check fails inside the block, the IllegalStateException is caught by the
            // Throwable branch. It is reported as UNEXPECTED_SDK_ERROR with this block's error
            // message.
            val qrCodeAndImageAssets = checkNotNull(
                nextActionsImageProvider.getNonCardPaymentMethodTypeAndImageUrl(
                    nextAction,
                    nonCardPaymentMethodType
                )
            ) { "Failed to extract non-card payment method type from PaymentIntent" }
            val nonCardPaymentMethodSvgImageUrl =
                nextActionsImageProvider.getNonCardPaymentMethodSvgImageUrl(
                    nextAction,
                    nonCardPaymentMethodType
                )

            // With no expiration on the next action, the value becomes now plus 1,800,000 ms.
            val expirationMs =
                // Default to 30 minutes from now if no expiration is present
                nextActionsImageProvider.getQrCodeExpirationMs(nextAction)
                    ?: (System.currentTimeMillis() + 30 * 60 * 1000)
            val qrCodeDisplayData = QrCodeDisplayData(
                nonCardPaymentMethodType = nonCardPaymentMethodType,
                base64DataUri = qrCodeAndImageAssets,
                base64SvgDataUri = nonCardPaymentMethodSvgImageUrl,
                qrCodeExpirationMs = expirationMs
            )
            // The adapter drives the display. It may fetch assets through apiClient using the
            // supplied lambda, and it must call onComplete to move on to polling or onFailure to
            // end the flow.
            adapter.handleQrCodeNextAction(
                paymentIntent = paymentIntent,
                qrCodeDisplayData = qrCodeDisplayData,
                downloadImageAssetFromUrl = { imageUrl: String ->
                    apiClient.downloadImageAsset(imageUrl)
                },
                onComplete = { startPaymentPolling(apiFailureCallback) },
                onFailure = { onFailure(it) }
            )
        }
    }

    /**
     * Starts polling for payment completion.
     */
    private fun startPaymentPolling(apiFailureCallback: ErrorCallback) {
        // Log polling start
        val nonCardPaymentMethodType = transactionRepository.getNonCardPaymentMethodType()
        if (nonCardPaymentMethodType != null) {
            logger.i(
                "qr_flow_polling_started",
                "payment_method_type" to nonCardPaymentMethodType.toString()
            )
        }

        // Track polling phase
        pollingStartTime = System.currentTimeMillis()
        // Second timer, covering the polling stage. It uses the same expected-duration rule as the
        // flow timer.
        pollingTimer = componentHealthLogger.startTimer(
            Qr::class.java,
            Qr.QR_CODE_DISPLAY,
            settingsRepository.getLpmConfig()
                .handle_next_action_expected_duration_ms
                .let { millis ->
                    if (millis > 0) {
                        millis.toDuration(DurationUnit.MILLISECONDS)
                    } else {
                        DEFAULT_QR_HANDLE_NEXT_ACTION_EXPECTED_DURATION
                    }
                },
            null
        )
        // Runs on backgroundScope, separately from the display block that triggered it.
        runSuspendingApiRequest(apiFailureCallback, "Failure while polling PaymentIntent for action completion.") {
            try {
                // A null id or clientSecret throws NullPointerException here. The Throwable branch
                // of runSuspendingApiRequest turns that into UNEXPECTED_SDK_ERROR.
                val deferred = proxyResourceRepository.awaitActionRequiredPaymentIntentCompletion(
                    paymentIntent.id!!,
                    stripeAccountId = transactionRepository.getStripeAccountId(),
                    clientSecret = paymentIntent.clientSecret!!
                )
                // Stored before awaiting so that a concurrent onFailure can cancel this exact
                // wait.
                deferredCompletedPi = deferred
                val pi = deferred.await()
                // Called on the background coroutine, so the caller's onSuccess callback runs
                // there too.
                onSuccess(pi)
            } catch (e: CancellationException) {
                // Polling was canceled
            }
        }
    }

    /**
     * Cancellation only stops work and ends the flow. The caller's outcome is left to the base
     * class and to any failure the stopped work raises.
     */
    override fun startCancel(callback: Callback) {
        super.startCancel(callback)
        // The adapter is stopped first, then the polling request. The flow is ended only if
        // neither call throws.
        try {
            // Cancel terminal operations
            adapter.cancelCollectPaymentMethod()
            // Cancel api operations
            proxyResourceRepository.cancelPaymentIntentActionRequired()

            statusManager.endPaymentFlow()
        } catch (e: TerminalException) {
            // A TerminalException from either cancel call skips endPaymentFlow and goes to the
            // cancel-failure path instead.
            onCancelFailure(e)
        }
    }

    /**
     * Helper method for launching suspending API requests with consistent error handling.
     *
     * This method wraps suspending API calls in a coroutine launch block with standardized
     * exception handling that:
     * - Catches TerminalException and forwards to callback.onFailure()
     * - Catches all other Throwables, logs them, and converts to TerminalException(UNEXPECTED_SDK_ERROR);
     *   a CancellationException is rethrown afterwards
     *
     * @param callback The error callback to notify on failures
     * @param errorMessage Human-readable error description for unexpected exceptions
     * @param block Suspending function that performs the API request
     */
    private inline fun runSuspendingApiRequest(
        callback: ErrorCallback,
        errorMessage: String,
        crossinline block: suspend () -> Unit
    ) {
        // crossinline is required because block is invoked inside the launch lambda, where a
        // non-local return would not be allowed. launch returns immediately and the block runs
        // later on backgroundScope.
        backgroundScope.launch {
            try {
                block()
            } catch (e: TerminalException) {
                // A TerminalException is passed through unchanged, so codes such as CANCELED or
                // DECLINED_BY_STRIPE_API reach onFailure intact.
                callback.onFailure(e)
            } catch (e: Throwable) {
                logger.e(errorMessage, e)
                callback.onFailure(
                    TerminalException(
                        errorCode = UNEXPECTED_SDK_ERROR,
                        errorMessage = errorMessage,
                        cause = e
                    )
                )
                // Rethrowing after the report leaves the launched coroutine cancelled rather than
                // completed normally.
                if (e is CancellationException) {
                    throw e
                }
            }
        }
    }

    companion object {
        /**
         * Used by both timers whenever the configured handle_next_action_expected_duration_ms is
         * zero or negative.
         */
        private val DEFAULT_QR_HANDLE_NEXT_ACTION_EXPECTED_DURATION = 45.seconds
    }
}
