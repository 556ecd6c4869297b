package com.stripe.giftcards

/**
 * Why a gift card operation failed.
 */
enum class GiftCardOperationFailureReason {
  CARD_EXPIRED,
  CARD_ALREADY_ACTIVATED,
  CARD_NOT_ACTIVATED,
  INSUFFICIENT_BALANCE,
  GENERIC_DECLINE,
  TRY_AGAIN_LATER,
  GIFT_CARD_CREATION_FAILED,
  SWIPE_TIMEOUT,
  UNKNOWN,
  DEVICE_FAILURE,
  PIN_REQUIRED,
  INVALID_PIN,
  MERCHANT_CANCELLED,
  HARDWARE_CANCELLED,
}

/**
 * The failure reason of a payments API decline code, or null where the code has none.
 */
fun String?.toGiftCardOperationFailureReason(): GiftCardOperationFailureReason? =
  when (this) {
    "expired_card" -> GiftCardOperationFailureReason.CARD_EXPIRED
    "card_already_activated" -> GiftCardOperationFailureReason.CARD_ALREADY_ACTIVATED
    "card_not_activated" -> GiftCardOperationFailureReason.CARD_NOT_ACTIVATED
    "insufficient_funds" -> GiftCardOperationFailureReason.INSUFFICIENT_BALANCE
    "generic_decline" -> GiftCardOperationFailureReason.GENERIC_DECLINE
    "try_again_later" -> GiftCardOperationFailureReason.TRY_AGAIN_LATER
    "pin_required" -> GiftCardOperationFailureReason.PIN_REQUIRED
    "incorrect_pin" -> GiftCardOperationFailureReason.INVALID_PIN
    else -> null
  }
