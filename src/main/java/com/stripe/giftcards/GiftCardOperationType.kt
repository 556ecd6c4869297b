package com.stripe.giftcards

/**
 * What a gift card operation does.
 */
enum class GiftCardOperationType {
  CHECK_BALANCE,
  REDEMPTION,
}
