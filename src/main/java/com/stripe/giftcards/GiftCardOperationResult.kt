/*
 * Ends a gift card operation as either Success, with the card and optional balance amounts, or
 * Failure, with a reason plus an optional remaining balance and failing state.
 */
package com.stripe.giftcards

import com.stripe.currency.Amount

/**
 * How a gift card operation ended.
 */
sealed class GiftCardOperationResult {
  data class Success(
    val operationType: GiftCardOperationType,
    val giftCard: GiftCard,
    val balance: Amount?,
    val amountLoaded: Amount?,
    val previousBalance: Amount?,
  ) : GiftCardOperationResult()

  data class Failure(
    val reason: GiftCardOperationFailureReason,
    val operationType: GiftCardOperationType,
    val remainingBalance: Amount? = null,
    val failedAtState: GiftCardOperationState? = null,
  ) : GiftCardOperationResult()
}
