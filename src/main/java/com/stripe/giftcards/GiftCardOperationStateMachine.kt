package com.stripe.giftcards

import com.stripe.currency.Amount

/**
 * Runs one gift card operation at a time; the reader and the payments API report into it.
 */
interface GiftCardOperationStateMachine {
  val isActive: Boolean

  fun reset()

  fun startOperation(operationType: GiftCardOperationType, brand: GiftCardBrand, amount: Amount?)

  fun onWaitingForCardSwipe()

  fun onMagStripeSwipe(encryptedTrackData: GiftCardCollectionData.EncryptedTrackData)

  fun onManualEntryRequested()

  fun onGiftCardNumberEntered(number: String)

  fun onGiftCardPinEntered(pin: String?)

  fun onOperationComplete(result: GiftCardOperationResult)

  fun onSwipeTimeout()

  fun onSwipeError(error: GiftCardSwipeError)

  fun onDeviceFailure()

  fun notifyMerchantCancel()

  fun notifyHardwareCancel()
}

/**
 * What the state machine asks of the reader's screen and of the payments API.
 */
interface GiftCardEventDelegate {
  fun showSwipePrompt(brand: GiftCardBrand, prompt: GiftCardSwipePrompt)

  fun showManualEntry(data: GiftCardOperationData, state: GiftCardOperationState)

  fun showProcessing(data: GiftCardOperationData)

  fun requestExecuteOperation(
    collectionData: GiftCardCollectionData,
    operationType: GiftCardOperationType,
    brand: GiftCardBrand,
    amount: Amount?,
  )

  fun onOperationFinished(result: GiftCardOperationResult)
}
