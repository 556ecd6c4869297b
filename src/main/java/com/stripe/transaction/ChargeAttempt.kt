package com.stripe.transaction

import com.stripe.currency.Amount
import com.stripe.stripeterminal.external.models.PaymentMethodType

/**
 * What became of a charge the payments API was asked for.
 */
sealed class ChargeAttempt {
  sealed class CompletedAttempt : ChargeAttempt() {
    data class SuccessfulNonCardCharge(
      val paymentMethodType: PaymentMethodType?,
      val alreadyCompleted: Boolean,
    ) : CompletedAttempt()

    data class DeclinedCharge(val declineCode: String?) : CompletedAttempt()

    data class DeclinedGiftCardCharge(
      val declineCode: String?,
      val balance: Amount?,
    ) : CompletedAttempt()
  }

  /** The charge is being authorized for longer than a plain payment takes. */
  data object ExtendedAttempt : ChargeAttempt()

  /** The charge waits for the customer to finish a next action. */
  data object PendingNextActionAttempt : ChargeAttempt()
}
