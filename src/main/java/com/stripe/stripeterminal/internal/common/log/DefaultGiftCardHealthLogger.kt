/*
 * Records gift card operation health metrics through two health loggers: a stage logger that times
 * whole operations and network calls, and a discrete logger that counts errors. Callers start a
 * timer with operationStarted or networkCallStarted and pass the returned PendingTimer back to the
 * matching success, failure or completion method, which ends it with an outcome and tags. On
 * failure, the exception is reduced to a failure reason and an optional server error code. These
 * feed the tags of an error counter, a possible unexpected-error counter and the ended timer. No
 * state is kept between calls; every tag map is rebuilt from the arguments.
 */
package com.stripe.stripeterminal.internal.common.log

import com.stripe.giftcards.GiftCardBrand
import com.stripe.giftcards.GiftCardCreationException
import com.stripe.giftcards.GiftCardOperationFailureReason
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.giftcards.toGiftCardOperationFailureReason
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.logging.PendingTimer
import com.stripe.loggingmodels.Outcome
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.GiftCardDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.StageScope
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Default implementation of [GiftCardHealthLogger] that logs to discrete and stage health loggers.
 */
internal class DefaultGiftCardHealthLogger(
    private val discreteLogger: HealthLogger<GiftCardDomain, GiftCardDomain.Builder, DiscreteScope, DiscreteScope.Builder>,
    private val stageLogger: HealthLogger<GiftCardDomain, GiftCardDomain.Builder, StageScope, StageScope.Builder>
) : GiftCardHealthLogger {

    /**
     * Tag keys for the string maps attached to counters and timers.
     */
    private companion object {
        const val GIFT_CARD_BRAND_TAG = "GiftCardBrand"
        const val GIFT_CARD_OPERATION_TYPE_TAG = "GiftCardOperationType"
        const val FAILURE_REASON_TAG = "FailureReason"
        const val SERVER_ERROR_CODE_TAG = "ServerErrorCode"
        const val UNKNOWN_SERVER_ERROR_CODE_TAG = "UnknownServerErrorCode"
        const val TERMINAL_EXCEPTION_CODE_TAG = "TerminalExceptionCode"
        const val TERMINAL_EXCEPTION_CAUSE_TAG = "TerminalExceptionCause"
    }

    /**
     * The timer carries no tags at start; tags are attached when it ends in operationSucceeded or
     * operationFailed, and its duration lands in end_to_end_duration.
     */
    override fun operationStarted(): PendingTimer {
        return stageLogger.startTimer { builder, duration ->
            builder.end_to_end_duration = duration
        }
    }

    override fun operationSucceeded(
        timer: PendingTimer?,
        operationType: GiftCardOperationType,
        giftCardBrand: GiftCardBrand
    ) {
        stageLogger.endTimer(
            timer = timer,
            outcome = Outcome.Ok,
            tags = tags(operationType, giftCardBrand = giftCardBrand)
        )
    }

    /**
     * Steps run in order: the operation_error counter, then the unexpected_error counter when it
     * applies, then the timer ends as Canceled for cancellation reasons or as GenericError
     * otherwise.
     */
    override fun operationFailed(
        timer: PendingTimer?,
        operationType: GiftCardOperationType,
        exception: TerminalException,
        giftCardBrand: GiftCardBrand
    ) {
        // The server code may come from a nested TerminalException even when the outer exception
        // has no apiError.
        val serverErrorCode = serverErrorCodeFor(exception)
        val reason = failureReasonFor(exception)
        val tags = tags(operationType, reason, serverErrorCode, giftCardBrand)

        discreteLogger.incrementCounter(tags = tags) { builder, counter ->
            builder.operation_error = counter
        }

        // Does nothing for canceled errors or for server codes that map to a known failure reason.
        unexpectedError(operationType, serverErrorCode, exception, giftCardBrand)

        endFailureTimer(timer, tags, toOutcome(reason))
    }

    private fun unexpectedError(
        operationType: GiftCardOperationType,
        serverErrorCode: String?,
        exception: TerminalException,
        giftCardBrand: GiftCardBrand
    ) {
        val tags = unexpectedErrorTags(operationType, serverErrorCode, exception, giftCardBrand) ?: return
        discreteLogger.incrementCounter(tags = tags) { builder, counter ->
            builder.unexpected_error = counter
        }
    }

    /**
     * Returns null, so no unexpected_error count, for canceled exceptions and for server codes
     * that toGiftCardOperationFailureReason recognizes. An unrecognized server code is tagged
     * together with the exception details. With no server code at all, the exception details alone
     * are used.
     */
    private fun unexpectedErrorTags(
        operationType: GiftCardOperationType,
        serverErrorCode: String?,
        exception: TerminalException,
        giftCardBrand: GiftCardBrand
    ): Map<String, String>? =
        when {
            exception.errorCode == TerminalErrorCode.CANCELED -> null
            serverErrorCode != null -> unknownServerErrorCodeTags(operationType, serverErrorCode, exception, giftCardBrand)
            else -> terminalExceptionTags(operationType, exception, giftCardBrand)
        }

    private fun unknownServerErrorCodeTags(
        operationType: GiftCardOperationType,
        serverErrorCode: String,
        exception: TerminalException,
        giftCardBrand: GiftCardBrand
    ): Map<String, String>? =
        if (serverErrorCode.isUnknownGiftCardServerErrorCode()) {
            // Map plus a pair yields a new map with the UnknownServerErrorCode entry added to the
            // exception tags.
            terminalExceptionTags(operationType, exception, giftCardBrand) +
                (UNKNOWN_SERVER_ERROR_CODE_TAG to serverErrorCode)
        } else {
            null
        }

    private fun terminalExceptionTags(
        operationType: GiftCardOperationType,
        exception: TerminalException,
        giftCardBrand: GiftCardBrand
    ): Map<String, String> =
        buildMap {
            // These base tags omit FailureReason and ServerErrorCode, unlike the tags on the
            // operation_error counter.
            putAll(tags(operationType, giftCardBrand = giftCardBrand))
            put(TERMINAL_EXCEPTION_CODE_TAG, exception.errorCode.toLogString())
            exception.cause?.let {
                // Only the cause's simple class name is recorded, not its message.
                put(TERMINAL_EXCEPTION_CAUSE_TAG, it::class.java.simpleName)
            }
        }

    private fun endFailureTimer(
        timer: PendingTimer?,
        tags: Map<String, String>,
        outcome: Outcome = Outcome.GenericError
    ) {
        stageLogger.endTimer(
            timer = timer,
            outcome = outcome,
            tags = tags
        )
    }

    /**
     * Network timers are tagged both at start and at end, and their duration goes to
     * network_call_duration.
     */
    override fun networkCallStarted(operationType: GiftCardOperationType, giftCardBrand: GiftCardBrand): PendingTimer {
        return stageLogger.startTimer(tags(operationType, giftCardBrand = giftCardBrand)) { builder, duration ->
            builder.network_call_duration = duration
        }
    }

    override fun networkCallCompleted(timer: PendingTimer?, operationType: GiftCardOperationType, outcome: Outcome, giftCardBrand: GiftCardBrand) {
        stageLogger.endTimer(
            timer = timer,
            outcome = outcome,
            tags = tags(operationType, giftCardBrand = giftCardBrand)
        )
    }

    /**
     * Always includes the operation type and brand names; the reason and server code are added
     * only when non-null.
     */
    private fun tags(
        operationType: GiftCardOperationType,
        reason: GiftCardOperationFailureReason? = null,
        serverErrorCode: String? = null,
        giftCardBrand: GiftCardBrand
    ): Map<String, String> {
        return buildMap {
            put(GIFT_CARD_OPERATION_TYPE_TAG, operationType.name)
            put(GIFT_CARD_BRAND_TAG, giftCardBrand.name)

            if (reason != null) {
                put(FAILURE_REASON_TAG, reason.name)
            }
            if (serverErrorCode != null) {
                put(SERVER_ERROR_CODE_TAG, serverErrorCode)
            }
        }
    }

    /**
     * Example: MERCHANT_CANCELLED, which failureReasonFor sets for CANCELED errors, ends the timer
     * as Canceled, while UNKNOWN ends it as GenericError.
     */
    private fun toOutcome(reason: GiftCardOperationFailureReason): Outcome =
        when (reason) {
            GiftCardOperationFailureReason.HARDWARE_CANCELLED,
            GiftCardOperationFailureReason.MERCHANT_CANCELLED -> Outcome.Canceled
            else -> Outcome.GenericError
        }

    /**
     * Checks run in priority order, so a GiftCardCreationException cause wins even over a CANCELED
     * error code. The last branch maps only the outer exception's own decline code, whereas
     * serverErrorCodeFor also searches the causes; a missing or unmapped code gives UNKNOWN.
     */
    private fun failureReasonFor(exception: TerminalException): GiftCardOperationFailureReason {
        when {
            exception.cause is GiftCardCreationException -> {
                return GiftCardOperationFailureReason.GIFT_CARD_CREATION_FAILED
            }
            exception.errorCode == TerminalErrorCode.CANCELED -> {
                return GiftCardOperationFailureReason.MERCHANT_CANCELLED
            }
            else -> {
                val apiError = exception.apiError
                return apiError?.declineCode.toGiftCardOperationFailureReason() ?: GiftCardOperationFailureReason.UNKNOWN
            }
        }
    }

    /**
     * Returns null when neither the exception nor the first nested TerminalException carries a
     * decline code; TerminalExceptions deeper than the first are not consulted.
     */
    private fun serverErrorCodeFor(exception: TerminalException): String? {
        // Decline code carried directly by the exception
        exception.apiError?.declineCode?.let { return it }

        // Otherwise use the decline code of the first TerminalException in the cause chain
        return terminalExceptionCauseFor(exception.cause)
            ?.apiError
            ?.declineCode
    }

    /**
     * Recurses down the cause chain until it finds a TerminalException or reaches the end; it
     * starts from the cause, so the outer exception itself is never returned.
     */
    private fun terminalExceptionCauseFor(cause: Throwable?): TerminalException? = when (cause) {
        null -> null
        is TerminalException -> cause
        else -> terminalExceptionCauseFor(cause.cause)
    }

    /**
     * True only for a non-null code that toGiftCardOperationFailureReason cannot map.
     */
    private fun String?.isUnknownGiftCardServerErrorCode(): Boolean =
        this != null && toGiftCardOperationFailureReason() == null
}
