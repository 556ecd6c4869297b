/*
 * Drives a TransactionCoordinator through one tap and checks the transaction summary at each step.
 * The coordinator is built on a real DefaultTransactionRepository, with silent audio and a no-op
 * reader repository. It also gets a lambda that counts its calls, a 100 ms summary delay, and a
 * SummaryStateUpdater writing to the same repository. The test first requests an NFC collection
 * and cancels it. It then reports a failed collection and waits for the error summary to clear.
 */
package com.stripe.transaction.coordinator

import com.stripe.hardware.audio.EmvAudioToneEmitter
import com.stripe.hardware.audio.TransactionAudioCapabilities
import com.stripe.hardware.paymentcollection.CollectionCompletedModel
import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.transaction.DefaultTransactionRepository
import com.stripe.transaction.TransactionStateSummary
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The reader's screens during a tap: a cancel reaches the pending tap, and a failed collection
 * shows its error until the summary delay ends.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionCoordinatorTest {
    @Test
    fun aCancelReachesThePendingTapAndAFailureIsShownForTheSummaryDelay() {
        val logger = LoggerFactory().create(TransactionCoordinatorTest::class)
        val transactions = DefaultTransactionRepository(logger)
        // Incremented by the lambda passed right after `{ true }`. The test expects exactly one
        // call by its end.
        var completions = 0
        val coordinator = TransactionCoordinator(
            transactions,
            object : EmvAudioToneEmitter {
                override fun emitAudioTone(audioAlertType: com.stripe.hardware.status.AudioAlertType) = Unit
            },
            object : TransactionAudioCapabilities {
                override fun shouldPlayPaymentsAudioTones() = false
            },
            { true },
            { completions++ },
            logger,
            object : ReaderTransactionRepository {
                override fun onCancelled() = Unit
                override fun onTimeout() = Unit
            },
            TransactionSummaryDelayProvider(100.milliseconds),
            SummaryStateUpdater(transactions, GlobalScope),
        )
        // Stays null until the coordinator hands the pending tap its Disposition.
        var tap: Disposition<Unit>? = null
        coordinator.onRequestNfcCollection(showCancelButton = true) { tap = it }
        // The summary must switch to NfcDataCollection(true) as soon as the request is made,
        // before any card or cancel.
        assertEquals(TransactionStateSummary.NfcDataCollection(true), transactions.transactionStateSummaryFlow.value)
        coordinator.onTransactionUserAction(TransactionUserAction.CancelRequested)
        // Checked without waiting, so the cancel has to reach the callback from the request
        // synchronously.
        assertEquals(Disposition.Canceled(Disposition.Canceled.Reason.USER_CANCELED), tap)

        coordinator.onCollectionComplete(CollectionCompletedModel(PaymentCollectionResultType.DEVICE_FAILURE, TransactionType.PAYMENT))
        // Checked straight after the DEVICE_FAILURE result. Only the summary's type is compared,
        // not its contents.
        assertTrue(transactions.transactionStateSummaryFlow.value is TransactionStateSummary.UnrecoverableError)
        Thread.sleep(400)
        assertEquals(TransactionStateSummary.Empty, transactions.transactionStateSummaryFlow.value)
        // One call, even though the tap was both cancelled and completed with a failure.
        assertEquals(1, completions)
    }
}
