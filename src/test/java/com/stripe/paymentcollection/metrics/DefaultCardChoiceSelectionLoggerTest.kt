/*
 * Checks that the card-choice selection logger times two logs, one for application selection and
 * one for the whole transaction. Each log ends with result codes and tags taken from the payment
 * collection data. The stub keeps the tags of each info call as one map, so the tests read ended
 * logs in the order they closed. Nothing is timed unless card choice is enabled in the data.
 */
package com.stripe.paymentcollection.metrics

import com.stripe.hardware.paymentcollection.CardChoiceSelectionStatus
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.paymentcollection.CancelReason
import com.stripe.paymentcollection.PaymentCollectionData
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import org.junit.Assert.assertEquals
import org.junit.Test

/** The card-choice timers of a collection, ended with their results. */
class DefaultCardChoiceSelectionLoggerTest {
    /**
     * One map per info call, in call order; the other levels are dropped.
     */
    private val ended = mutableListOf<Map<String, Any?>>()
    private val logger = DefaultCardChoiceSelectionLogger(
        ComponentHealthLogger(object : SimpleLogger<ApplicationTrace, ApplicationTraceResult> {
            override fun d(message: String, vararg tags: Pair<String, Any?>) = Unit
            override fun i(message: String, vararg tags: Pair<String, Any?>) {
                ended += tags.toMap()
            }
            override fun w(message: String, vararg tags: Pair<String, Any?>) = Unit
            override fun w(e: Throwable, message: String) = Unit
            override fun e(message: String, vararg tags: Pair<String, Any?>) = Unit
            override fun e(message: String, e: Throwable) = Unit
            override fun e(e: Throwable) = Unit
        }),
    )
    private val choosing = PaymentCollectionData(cardChoiceSelectionStatus = CardChoiceSelectionStatus(enabled = true))

    @Test
    fun aManualSelectionSucceedsAndACancelledTransactionIsReportedSo() {
        // The transaction log opens first and closes last, spanning the application selection.
        logger.openTransactionCompletionLog(choosing)
        logger.openApplicationSelectionLog(choosing)
        // A selected index marks a manual selection, which ends as the application-selected event
        // with success.
        logger.closeApplicationSelectionLog(choosing.copy(selectedApplicationIndex = 1))
        // The customer cancel makes the transaction end as cancelled, while its selection type
        // stays MANUAL.
        logger.closeTransactionCompletionLog(choosing.copy(selectedApplicationIndex = 1, cancelReason = CancelReason.CUSTOMER_CANCELLED))

        assertEquals(CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_MANUAL_SELECTION, ended[0]["event"])
        assertEquals(ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS, ended[0]["result_code"])
        assertEquals(ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_CANCELLED, ended[1]["result_code"])
        assertEquals("MANUAL", ended[1]["selection_type"])
        assertEquals("CANCELLED", ended[1]["result"])
    }

    @Test
    fun nothingIsTimedWhileCardChoiceIsOff() {
        // Default data has card choice off, and a close without an open also records nothing.
        logger.openApplicationSelectionLog(PaymentCollectionData())
        logger.closeTransactionCompletionLog(PaymentCollectionData())
        assertEquals(emptyList<Map<String, Any?>>(), ended)
    }
}
