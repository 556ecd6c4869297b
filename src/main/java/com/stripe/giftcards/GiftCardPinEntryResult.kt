package com.stripe.giftcards

/**
 * A gift card PIN the cardholder typed, if any.
 */
data class GiftCardPinEntryResult(val pin: String?) {
  override fun toString() = "GiftCardPinEntryResult(pin=██)"
}
