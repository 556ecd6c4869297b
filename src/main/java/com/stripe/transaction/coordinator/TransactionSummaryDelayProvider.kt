package com.stripe.transaction.coordinator

import com.stripe.transaction.ChargeAttempt
import kotlin.time.Duration

/**
 * How long a summary screen stays before the reader goes back to empty.
 */
class TransactionSummaryDelayProvider(
  private val summaryDelay: Duration,
) {
  fun get(chargeAttempt: ChargeAttempt?): Duration = summaryDelay
}
