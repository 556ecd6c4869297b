package com.stripe.transaction.coordinator

import com.stripe.transaction.TransactionRepository
import com.stripe.transaction.TransactionStateSummary
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Publishes what the reader's screen shows. A summary given a delay moves on to Empty after it.
 * While it shows, Empty waits for the delay unless it comes marked as viewed; any other update
 * replaces the summary at once.
 */
class SummaryStateUpdater(
  private val transactionRepository: TransactionRepository,
  private val scope: CoroutineScope,
) {
  private var pendingEmpty: Job? = null

  @Synchronized
  fun update(summary: TransactionStateSummary, delayToEmpty: Duration? = null, wasViewed: Boolean = false) {
    if (summary == TransactionStateSummary.Empty && !wasViewed && isPendingTransitionToEmpty()) return
    pendingEmpty?.cancel()
    pendingEmpty = null
    transactionRepository.setTransactionStateSummary(summary, wasViewed)
    if (delayToEmpty != null) {
      pendingEmpty = scope.launch {
        delay(delayToEmpty)
        synchronized(this@SummaryStateUpdater) {
          if (isActive) {
            transactionRepository.setTransactionStateSummary(TransactionStateSummary.Empty, false)
          }
        }
      }
    }
  }

  @Synchronized
  fun isPendingTransitionToEmpty(): Boolean = pendingEmpty?.isActive == true
}
