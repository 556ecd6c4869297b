package com.stripe.giftcards

/**
 * A gift card number the cardholder typed.
 */
data class GiftCardNumberManualEntryResult(val number: String) {
  override fun toString() = "GiftCardNumberManualEntryResult(number=██)"
}
