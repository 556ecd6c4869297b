/*
 * Times the card choice selection flows of a payment collection with component health timers, one
 * timed event each for application selection, payment confirmation and the whole transaction.
 * Every public open or close call goes through processIfNeeded, which does nothing unless card
 * choice selection is enabled on the passed data, then starts or ends the timer held in one of
 * three nullable fields. getApplicationSelectionType sorts the selection into a flow type that
 * picks the event name, decides success at close and is reported again as a tag on the transaction
 * event. Closing the transaction first closes the other two timers, then clears the stored flow
 * type, so one instance carries state from open to close across each transaction.
 */
package com.stripe.paymentcollection.metrics

import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.PinEntryStatus
import com.stripe.hardware.paymentcollection.canSelectApplication
import com.stripe.hardware.paymentcollection.isCardChoiceSelectionEnabled
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.loggingmodels.ComponentHealthMetricTimer
import com.stripe.paymentcollection.PaymentCollectionData
import com.stripe.paymentcollection.UserPaymentConfirmationStatus
import com.stripe.paymentcollection.hasSelectedApplication
import com.stripe.paymentcollection.isContactTransaction
import com.stripe.paymentcollection.metrics.DefaultEndToEndEventLogger.Companion.getCollectionFailureReason
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * [CardChoiceSelectionLogger] that tracks multiple application selection paths:
 * - Manual application selection
 * - Application selection requested or changed from the payment confirmation
 * - Application selection via the choice button
 * - Application reselection triggered during PIN entry
 */
internal class DefaultCardChoiceSelectionLogger(
    private val componentHealthLogger: ComponentHealthLogger,
    private val durationProvider: DurationProvider,
) : CardChoiceSelectionLogger {

    /**
     * Each timer field is non-null only between its open and its close; close sets it back to
     * null, so a repeated close reaches a null timer and the safe call ends nothing.
     */
    private var applicationSelectionMetricTimer: ComponentHealthMetricTimer? = null
    private var paymentConfirmationMetricTimer: ComponentHealthMetricTimer? = null
    private var transactionCompletedMetricTimer: ComponentHealthMetricTimer? = null

    /**
     * Set on each application selection open that passes the duplicate check, read at selection
     * close to judge success and at transaction close for the tag, and cleared only when the
     * transaction closes, so it outlives the selection timer.
     */
    private var applicationSelectionType: ApplicationSelectionType? = null

    /**
     * Uses the companion defaults: 2 minutes for selection, 2 for confirmation and 5 for the
     * transaction.
     */
    constructor(componentHealthLogger: ComponentHealthLogger) : this(
        componentHealthLogger = componentHealthLogger,
        durationProvider = DurationProvider(
            applicationSelectionDuration = EXPECTED_APPLICATION_SELECTION_DURATION,
            paymentConfirmationDuration = EXPECTED_PAYMENT_CONFIRMATION_DURATION,
            transactionCompletionDuration = EXPECTED_TRANSACTION_DURATION
        )
    )

    override fun openApplicationSelectionLog(data: PaymentCollectionData) {
        processIfNeeded(MetricType.APPLICATION_SELECTION, MetricStage.OPEN, data)
    }

    override fun closeApplicationSelectionLog(data: PaymentCollectionData) {
        processIfNeeded(MetricType.APPLICATION_SELECTION, MetricStage.CLOSE, data)
    }

    override fun openTransactionCompletionLog(data: PaymentCollectionData) {
        processIfNeeded(MetricType.TRANSACTION_COMPLETED, MetricStage.OPEN, data)
    }

    override fun closeTransactionCompletionLog(data: PaymentCollectionData) {
        // close any timers still open before closing the transaction timer
        processIfNeeded(MetricType.PAYMENT_CONFIRMATION, MetricStage.CLOSE, data)
        processIfNeeded(MetricType.APPLICATION_SELECTION, MetricStage.CLOSE, data)
        // Runs last because it clears applicationSelectionType; run first, the selection close
        // above would hit its early return and leave that timer unended.
        processIfNeeded(MetricType.TRANSACTION_COMPLETED, MetricStage.CLOSE, data)
    }

    override fun openPaymentConfirmationLog(data: PaymentCollectionData) {
        processIfNeeded(MetricType.PAYMENT_CONFIRMATION, MetricStage.OPEN, data)
    }

    override fun closePaymentConfirmationLog(data: PaymentCollectionData) {
        processIfNeeded(MetricType.PAYMENT_CONFIRMATION, MetricStage.CLOSE, data)
    }

    private fun processIfNeeded(
        type: MetricType,
        stage: MetricStage,
        data: PaymentCollectionData
    ) {
        // With the flag off, no timer starts or ends and no stored state changes, whatever the
        // stage.
        if (data.cardChoiceSelectionStatus.isCardChoiceSelectionEnabled) {
            when (stage) {
                MetricStage.OPEN -> {
                    processMetricOpen(type, data)
                }

                MetricStage.CLOSE -> {
                    processMetricClose(type, data)
                }
            }
        }
    }

    private fun processMetricOpen(type: MetricType, data: PaymentCollectionData) {
        when (type) {
            MetricType.APPLICATION_SELECTION -> {
                // the open may be reported more than once for the same selection; keep the active timer
                if (hasActiveApplicationSelectionTimer(data)) {
                    return
                }

                // Reaching here means no timer is held or the flow type now differs from the
                // stored one; the stored type is overwritten in both cases.
                applicationSelectionType = getApplicationSelectionType(data)

                // INVALID maps to no event, so the field becomes null and nothing is timed, while
                // the stored type stays INVALID until the transaction closes.
                applicationSelectionMetricTimer = applicationSelectionType
                    ?.let { getEventName(it) }
                    ?.let { event ->
                        componentHealthLogger.startTimer(
                            metadataHandle = CardChoiceSelection::class.java,
                            event = event,
                            timeoutDuration = durationProvider.applicationSelectionDuration,
                            userContext = null
                        )
                    }
            }

            MetricType.PAYMENT_CONFIRMATION -> {
                // Unlike application selection, this open has no duplicate check and always
                // replaces the field with a new timer.
                paymentConfirmationMetricTimer = componentHealthLogger.startTimer(
                    metadataHandle = CardChoiceSelection::class.java,
                    event = CardChoiceSelection.CARD_CHOICE_SELECTION_PAYMENT_CONFIRMATION,
                    timeoutDuration = durationProvider.paymentConfirmationDuration,
                    userContext = null
                )
            }

            MetricType.TRANSACTION_COMPLETED -> {
                transactionCompletedMetricTimer = componentHealthLogger.startTimer(
                    metadataHandle = CardChoiceSelection::class.java,
                    event = CardChoiceSelection.CARD_CHOICE_SELECTION_TRANSACTION_COMPLETED,
                    timeoutDuration = durationProvider.transactionCompletionDuration,
                    userContext = null
                )
            }
        }
    }

    /**
     * True only when a timer is held and the data still sorts to the type stored at open; for
     * example, a second open with still no application selected gives MANUAL again and is ignored.
     */
    private fun hasActiveApplicationSelectionTimer(data: PaymentCollectionData): Boolean {
        return applicationSelectionMetricTimer != null
            && getApplicationSelectionType(data) == applicationSelectionType
    }

    private fun processMetricClose(type: MetricType, data: PaymentCollectionData) {
        when (type) {
            MetricType.APPLICATION_SELECTION -> {
                // A null type means no selection open has run since the last transaction close, so
                // there is nothing to judge or end.
                val applicationSelectionType = applicationSelectionType ?: return
                val resultCode = toResultCode(data) {
                    isApplicationSelectionSuccessful(it, applicationSelectionType)
                }
                // Success here means an application index has been set; the code is reduced to
                // SUCCESS or FAILURE to pick the failure reason tag.
                applicationSelectionMetricTimer?.end(
                    resultCode = resultCode,
                    tagMap = toApplicationSelectionTagMap(data, toResult(resultCode))
                )
                applicationSelectionMetricTimer = null
            }

            MetricType.PAYMENT_CONFIRMATION -> {
                val resultCode = toResultCode(data) {
                    isPaymentConfirmationCompleted(it)
                }
                paymentConfirmationMetricTimer?.end(
                    resultCode = resultCode,
                    tagMap = toPaymentConfirmationTagMap(data, toResult(resultCode))
                )
                paymentConfirmationMetricTimer = null
            }

            MetricType.TRANSACTION_COMPLETED -> {
                val result = getTransactionResult(data)

                // The lambda ignores its argument and reuses the result computed above, so a
                // non-SUCCESS collection falls through to the cancelled, timeout and error checks.
                transactionCompletedMetricTimer?.end(
                    resultCode = toResultCode(data) { result == Result.SUCCESS },
                    tagMap = toTransactionResultTagMap(data, result)
                )
                transactionCompletedMetricTimer = null
                // Cleared after the tag map above has read it, so the next transaction classifies
                // its selection from scratch.
                applicationSelectionType = null
            }
        }
    }

    /**
     * Checks run in a fixed order: the success test wins, then cancelled, then timed out, then any
     * hardware result counts as a merchant integration error, else an unknown error. For example,
     * data both cancelled and timed out with a failed test gives CANCELLED.
     */
    private fun toResultCode(
        data: PaymentCollectionData,
        success: (PaymentCollectionData) -> Boolean,
    ): ComponentHealthResultCodes {
        return if (success(data)) {
            ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS
        } else if (data.isCancelled) {
            ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_CANCELLED
        } else if (data.isTimedOut) {
            ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_TIMEOUT
        } else if (data.hardwareTransactionResult != null) {
            ComponentHealthResultCodes.COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR
        } else {
            ComponentHealthResultCodes.COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR
        }
    }

    /**
     * The result tag holds the name of the failure reason, or an empty string when none is
     * returned.
     */
    private fun toApplicationSelectionTagMap(
        data: PaymentCollectionData,
        result: Result
    ): Map<String, String> {
        return mapOf(
            LPM_FLOW to getLPMFlow(data),
            CONTACT to data.isContactTransaction().toString(),
            RESULT to (data.getCollectionFailureReason(result)?.name ?: "")
        )
    }

    private fun toPaymentConfirmationTagMap(
        data: PaymentCollectionData,
        result: Result
    ): Map<String, String> {
        return mapOf(
            LPM_FLOW to getLPMFlow(data),
            TYPE to data.userPaymentConfirmationStatus.toString(),
            RESULT to (data.getCollectionFailureReason(result)?.name ?: "")
        )
    }

    private fun toTransactionResultTagMap(
        data: PaymentCollectionData,
        result: Result
    ): Map<String, String> {
        // The confirmation tag is true for any status other than NotRequested, and the selection
        // type tag is empty when no type was stored.
        return mapOf(
            LPM_FLOW to getLPMFlow(data),
            CONTACT to data.isContactTransaction().toString(),
            SELECTED to data.hasSelectedApplication().toString(),
            SELECTION_TYPE to (applicationSelectionType?.name ?: ""),
            PAYMENT_CONFIRMATION to (data.userPaymentConfirmationStatus != UserPaymentConfirmationStatus.NotRequested).toString(),
            RESULT to (data.getCollectionFailureReason(result)?.name ?: "")
        )
    }

    /**
     * The branches are checked in order, so the first match wins: enabled with no selectable
     * application gives CHOICE even when the confirmation status is ChangeApplication.
     */
    private fun getApplicationSelectionType(
        data: PaymentCollectionData
    ): ApplicationSelectionType? {
        return if (data.cardChoiceSelectionStatus.isCardChoiceSelectionEnabled
            && !data.cardChoiceSelectionStatus.canSelectApplication()
        ) {
            ApplicationSelectionType.CHOICE
        } else if (data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.ChangeApplication
            || data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.ApplicationSelectionRequested
        ) {
            ApplicationSelectionType.PAYMENT_CONFIRMATION
        } else if (data.pinEntryStatus is PinEntryStatus.ReselectApplication) {
            ApplicationSelectionType.PIN
        } else if (!data.hasSelectedApplication()) {
            // MANUAL only when none of the flows above apply and no application is selected; an
            // already selected application with no reselection trigger gives INVALID.
            ApplicationSelectionType.MANUAL
        } else {
            // the log should no-op, e.g. the app has already been selected

            // no-op for the open application selection log
            ApplicationSelectionType.INVALID
        }
    }

    /**
     * Every type but INVALID names an event; a null result means the open starts no timer.
     */
    private fun getEventName(
        applicationSelectionType: ApplicationSelectionType
    ): CardChoiceSelection? {
        return when (applicationSelectionType) {
            ApplicationSelectionType.PAYMENT_CONFIRMATION -> {
                CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PAYMENT_CONFIRMATION
            }

            ApplicationSelectionType.CHOICE -> {
                CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_CHOICE_BUTTON
            }

            ApplicationSelectionType.PIN -> {
                CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PIN
            }

            ApplicationSelectionType.MANUAL -> {
                CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_MANUAL_SELECTION
            }

            ApplicationSelectionType.INVALID -> null
        }
    }

    private fun isApplicationSelectionSuccessful(
        data: PaymentCollectionData,
        applicationSelectionType: ApplicationSelectionType
    ): Boolean {
        // All four real flow types share one success rule, a non-null selected application index,
        // while INVALID always counts as a failure.
        return when (applicationSelectionType) {
            ApplicationSelectionType.PAYMENT_CONFIRMATION,
            ApplicationSelectionType.CHOICE,
            ApplicationSelectionType.PIN,
            ApplicationSelectionType.MANUAL -> data.selectedApplicationIndex != null

            ApplicationSelectionType.INVALID -> false
        }
    }

    /**
     * Any other confirmation status counts as not completed and falls through to the cancelled,
     * timeout and error checks.
     */
    private fun isPaymentConfirmationCompleted(
        data: PaymentCollectionData
    ): Boolean {
        // ApplicationSelectionRequested is treated as a successful outcome, same as Completed
        return data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.ApplicationSelectionRequested
            || data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.Completed
    }

    /**
     * Any collection result type other than SUCCESS counts as FAILURE.
     */
    private fun getTransactionResult(data: PaymentCollectionData) = when (data.collectionResultType) {
        PaymentCollectionResultType.SUCCESS -> Result.SUCCESS
        else -> Result.FAILURE
    }

    /**
     * Girocard is checked first, so data with both flags set is tagged as girocard.
     */
    private fun getLPMFlow(data: PaymentCollectionData) = when {
        data.sposGirocardEnabled -> GIROCARD
        data.sposCartesBancairesEnabled -> CB
        else -> UNKNOWN
    }

    /**
     * Cancelled, timeout and both error codes all collapse to FAILURE here.
     */
    private fun toResult(code: ComponentHealthResultCodes) = when (code) {
        ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS -> Result.SUCCESS
        else -> Result.FAILURE
    }

    /**
     * Identifies the application selection flow for tracking:
     * - PAYMENT_CONFIRMATION: User's payment confirmation indicated or requested an app change
     * - CHOICE: User initiated selection via the choice app button
     * - PIN: PIN entry triggered an app reselection
     * - MANUAL: No application has been selected yet
     * - INVALID: Represents an invalid application selection attempt or no selection flow in progress
     */
    private enum class ApplicationSelectionType {
        PAYMENT_CONFIRMATION,
        CHOICE,
        PIN,
        MANUAL,
        INVALID
    }

    /**
     * Tracks the lifecycle stage of a metric timer:
     * - OPEN: Marks the beginning of a timed metric and starts the timer
     * - CLOSE: Marks the end of a timed metric and records the completion time and result
     */
    private enum class MetricStage {
        OPEN,
        CLOSE
    }

    /**
     * Holds the timeout given to each startTimer call; the primary constructor lets callers supply
     * other durations than the companion defaults.
     */
    class DurationProvider(
        val applicationSelectionDuration: Duration,
        val paymentConfirmationDuration: Duration,
        val transactionCompletionDuration: Duration,
    )

    /**
     * Names which of the three timer fields an open or close call acts on.
     */
    private enum class MetricType {
        APPLICATION_SELECTION,
        PAYMENT_CONFIRMATION,
        TRANSACTION_COMPLETED
    }

    companion object {
        // expected duration for creating or modifying an application selection
        val EXPECTED_APPLICATION_SELECTION_DURATION = 2.minutes

        /**
         * Expected duration for the payment confirmation step, the same as for application
         * selection.
         */
        val EXPECTED_PAYMENT_CONFIRMATION_DURATION = 2.minutes

        // expected duration for a transaction to be considered completed
        val EXPECTED_TRANSACTION_DURATION = 5.minutes

        /**
         * Tag keys used in the maps passed to each timer end.
         */
        const val CONTACT = "contact"
        const val RESULT = "result"
        const val TYPE = "type"

        /**
         * Values for the lpm flow tag, picked by getLPMFlow.
         */
        const val GIROCARD = "girocard"
        const val CB = "cb"
        const val LPM_FLOW = "lpm_flow"
        /**
         * This is a tag key whose value is the string "confirmation", distinct from the enum
         * constants of the same name.
         */
        const val PAYMENT_CONFIRMATION = "confirmation"
        const val SELECTED = "selected"
        const val SELECTION_TYPE = "selection_type"
        const val UNKNOWN = "unknown"
    }
}
