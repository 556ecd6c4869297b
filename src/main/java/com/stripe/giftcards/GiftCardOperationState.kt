package com.stripe.giftcards

import com.stripe.currency.Amount

internal const val GIFT_CARD_LOGGING_TAG = "GiftCard"

/**
 * The steps of a gift card operation: the reader is set up for a swipe, the card is swiped (or its
 * number and PIN typed in), the operation runs on the payments API, and it finishes.
 */
enum class GiftCardOperationState {
  EMPTY,
  CONFIGURE_READER,
  AWAITING_CARD_SWIPE,
  MANUAL_ENTRY_NUMBER,
  MANUAL_ENTRY_PIN,
  EXECUTING_OPERATION,
  FINISHED,
}

enum class GiftCardBrand { UNKNOWN, GIVEX, VALUELINK, SVS }

enum class GiftCardSwipeError { TRY_AGAIN, BAD_SWIPE }

/** What the reader's screen asks the customer for. */
enum class GiftCardSwipePrompt { SWIPE, TRY_AGAIN, BAD_SWIPE }

fun GiftCardSwipeError?.toSwipePrompt(): GiftCardSwipePrompt = when (this) {
  null -> GiftCardSwipePrompt.SWIPE
  GiftCardSwipeError.TRY_AGAIN -> GiftCardSwipePrompt.TRY_AGAIN
  GiftCardSwipeError.BAD_SWIPE -> GiftCardSwipePrompt.BAD_SWIPE
}

/** The card data an operation is sent with. */
sealed class GiftCardCollectionData {
  data class EncryptedTrackData(val encryptedTrack2: String?, val ksn: String?) : GiftCardCollectionData() {
    override fun toString(): String = "EncryptedTrackData(encryptedTrack2=██, ksn=$ksn)"
  }

  data class ManualEntry(val cardNumber: String, val pin: String?) : GiftCardCollectionData() {
    override fun toString(): String = "ManualEntry(cardNumber=██, pin=██)"
  }
}

/** What a gift card operation has collected so far. */
data class GiftCardOperationData(
  val operationType: GiftCardOperationType,
  val brand: GiftCardBrand,
  val loadAmount: Amount? = null,
  val isWaitingForCard: Boolean = false,
  val swipeError: GiftCardSwipeError? = null,
  val encryptedTrackData: GiftCardCollectionData.EncryptedTrackData? = null,
  val manualEntryRequested: Boolean = false,
  val cardNumber: String? = null,
  val pin: String? = null,
  val pinEntryComplete: Boolean = false,
  val isMerchantCancelled: Boolean = false,
  val result: GiftCardOperationResult? = null,
)
