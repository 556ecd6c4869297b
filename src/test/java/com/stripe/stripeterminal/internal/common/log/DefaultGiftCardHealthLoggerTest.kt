/*
 * Builds a DefaultGiftCardHealthLogger on a HealthLoggerBuilder whose sink appends each metric and
 * its tags to a list. Its clock reads a mutable now, so the test sets durations directly.
 * operationStarted returns a timer. operationFailed then emits a failure counter with its tags
 * first and the end-to-end timer last. The tests check how a decline and a cancel map to failure
 * reasons and timer outcomes, and that exactly two metrics come out for each.
 */
package com.stripe.stripeterminal.internal.common.log

import com.stripe.giftcards.GiftCardBrand
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.GiftCardDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.StageScope
import com.stripe.stripeterminal.external.api.ApiError
import com.stripe.stripeterminal.external.serialization.InnerError
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** Gift card operations' health metrics: counters of failures and timers of the operation, by outcome. */
class DefaultGiftCardHealthLoggerTest {
    private val metrics = mutableListOf<Pair<HealthMetric, Map<String, String>>>()
    private var now = 1_000L
    /**
     * The second lambda is the clock. Starting at 1000 and moving now to 1250 before the failure
     * makes the timer read 250 ms.
     */
    private val builder = HealthLoggerBuilder({ metric, tags -> metrics += metric to tags }, { now })
    /**
     * Each ScopedBuilder puts its scope into GiftCardDomain's gift_card field, which is why the
     * assertions read gift_card.discrete or gift_card.stage.
     */
    private val domain = builder.DomainedBuilder(GiftCardDomain::class.java, GiftCardDomain.Builder::class.java) { gift_card = it }
    private val logger = DefaultGiftCardHealthLogger(
        domain.ScopedBuilder(DiscreteScope::class.java, DiscreteScope.Builder::class.java) { discrete = it }.build(),
        domain.ScopedBuilder(StageScope::class.java, StageScope.Builder::class.java) { stage = it }.build(),
    )

    @Test
    fun aDeclineIsCountedAndEndsTheOperationsTimer() {
        val timer = logger.operationStarted()
        now += 250
        val declined = TerminalException(
            TerminalErrorCode.DECLINED_BY_STRIPE_API, "declined", apiError = ApiError(InnerError(declineCode = "insufficient_funds")),
        )
        logger.operationFailed(timer, GiftCardOperationType.REDEMPTION, declined, GiftCardBrand.GIVEX)

        val (counted, countTags) = metrics[0]
        assertNotNull(counted.gift_card?.discrete?.operation_error)
        // The decline code insufficient_funds is mapped to the reason INSUFFICIENT_BALANCE and is
        // also passed through unchanged as ServerErrorCode.
        assertEquals("INSUFFICIENT_BALANCE", countTags["FailureReason"])
        assertEquals("insufficient_funds", countTags["ServerErrorCode"])
        val ended = metrics.last().first.gift_card?.stage?.end_to_end_duration
        assertEquals(250L, ended?.duration_ms)
        // A decline ends the timer with outcome generic_error, while the cancel in the next test
        // ends it with canceled.
        assertEquals("generic_error", ended?.outcome)
        assertEquals(2, metrics.size) // a known decline is no unexpected error
    }

    @Test
    fun aCancelEndsTheTimerAsCanceledAndCountsNoUnexpectedError() {
        // The operation starts and fails at the same clock reading, so the duration would be zero.
        // Only the reason and the outcome are checked.
        logger.operationFailed(logger.operationStarted(), GiftCardOperationType.CHECK_BALANCE, TerminalException(TerminalErrorCode.CANCELED, "canceled"), GiftCardBrand.SVS)
        assertEquals("MERCHANT_CANCELLED", metrics[0].second["FailureReason"])
        assertEquals("canceled", metrics.last().first.gift_card?.stage?.end_to_end_duration?.outcome)
        assertEquals(2, metrics.size)
    }
}
