/*
 * Records health metrics for passthrough data collection: stage timers for the whole collection
 * and its network call, discrete counters for failures, and, for NFC UID collection only, a
 * structured event with the result. The instance holds the current collection timer and network
 * timer in mutable fields. So collectionStarted must precede the outcome calls, and
 * networkCallStarted must precede networkCallCompleted. Starting again overwrites the stored
 * timer.
 */
package com.stripe.stripeterminal.internal.common.log

import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.logging.PendingTimer
import com.stripe.loggingmodels.Outcome
import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.passthrough.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.passthrough.PassthroughDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.passthrough.StageScope
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NfcEvent
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.transaction.PaymentMethodCollectionType

internal class DefaultPassthroughLogger(
    private val discreteLogger: HealthLogger<PassthroughDomain, PassthroughDomain.Builder, DiscreteScope, DiscreteScope.Builder>,
    private val stageLogger: HealthLogger<PassthroughDomain, PassthroughDomain.Builder, StageScope, StageScope.Builder>,
    private val structuredEventLogger: StructuredEventLogger
) : PassthroughLogger {
    /**
     * Set by collectionStarted and ended by collectionSucceeded or collectionFailed; it stays null
     * if no collection was started, and that null is passed on to endTimer.
     */
    private var timer: PendingTimer? = null
    /**
     * Set by networkCallStarted and ended by networkCallCompleted; collectionFailed also ends it
     * with the failure outcome whenever it is non-null.
     */
    private var networkTimer: PendingTimer? = null

    override fun collectionStarted() {
        timer = stageLogger.startTimer { builder, duration ->
            builder.end_to_end_duration = duration
        }
    }

    override fun collectionSucceeded(
        adapterType: AdapterType,
        passthroughType: PaymentMethodCollectionType.Passthrough.PassthroughType
    ) {
        // The IntegrationType tag concatenates integrationType(), "_SDK_" and the adapter type
        // name.
        stageLogger.endTimer(
            timer = timer,
            outcome = Outcome.Ok,
            tags = mapOf(
                "IntegrationType" to (integrationType() + "_SDK_" + adapterType.name),
                "CollectDataType" to passthroughType.name,
                "OperationResult" to "SUCCESS"
            ),
        )

        logStructuredNfcUidEvent(passthroughType, NfcEvent.CollectionResult.COLLECTION_RESULT_SUCCESS)
    }

    /**
     * Cancellation here only emits the NFC UID structured event; no timer is ended and no counter
     * is incremented.
     */
    override fun collectionCancelled(passthroughType: PaymentMethodCollectionType.Passthrough.PassthroughType) {
        logStructuredNfcUidEvent(passthroughType, NfcEvent.CollectionResult.COLLECTION_RESULT_CANCELLED)
    }

    override fun collectionFailed(
        adapterType: AdapterType,
        passthroughType: PaymentMethodCollectionType.Passthrough.PassthroughType,
        error: TerminalException
    ) {
        // A collected-data-invalid API error code increments invalid_collected_data with no tags;
        // any other error increments unexpected_error, tagged with the terminal error code name.
        if (error.apiError?.code == "terminal_reader_collected_data_invalid") {
            discreteLogger.incrementCounter { builder, counter ->
                builder.invalid_collected_data = counter
            }
        } else {
            discreteLogger.incrementCounter(tags = mapOf("error" to error.errorCode.name)) { builder, counter ->
                builder.unexpected_error = counter
            }
        }

        // The network timer and the collection timer both end with this same TerminalError outcome
        // carrying the error code.
        val outcome = Outcome.TerminalError(error.errorCode)

        // The network timer is ended without tags.
        networkTimer?.let { timer ->
            stageLogger.endTimer(timer = timer, outcome = outcome)
        }

        stageLogger.endTimer(
            timer = timer,
            outcome = outcome,
            tags = mapOf(
                "IntegrationType" to (integrationType() + "_SDK_" + adapterType.name),
                "CollectDataType" to passthroughType.name,
                "OperationResult" to "FAILURE"
            ),
        )

        // Canceled failures skip the structured failure event.
        if (error.errorCode != TerminalErrorCode.CANCELED) {
            logStructuredNfcUidEvent(passthroughType, NfcEvent.CollectionResult.COLLECTION_RESULT_FAILURE)
        }
    }

    override fun networkCallStarted() {
        networkTimer = stageLogger.startTimer { builder, duration ->
            builder.network_call_duration = duration
        }
    }

    /**
     * Always reports Ok; a failure ends the network timer through collectionFailed instead.
     */
    override fun networkCallCompleted() {
        stageLogger.endTimer(
            timer = networkTimer,
            outcome = Outcome.Ok,
        )
    }

    private fun logStructuredNfcUidEvent(
        passthroughType: PaymentMethodCollectionType.Passthrough.PassthroughType,
        result: NfcEvent.CollectionResult
    ) {
        // Other passthrough types produce no structured event.
        if (passthroughType == PaymentMethodCollectionType.Passthrough.PassthroughType.NFC_UID) {
            structuredEventLogger.log(
                eventData = EventData(
                    nfc_collection_result = NfcEvent(
                        collection_type = NfcEvent.CollectionType.COLLECTION_TYPE_NFC_UID,
                        result = result,
                    )
                ),
                tag = LOGGER_NAME,
            )
        }
    }

    companion object {
        /**
         * Used as the tag on structured events.
         */
        private const val LOGGER_NAME = "PassthroughLogger"
    }
}
