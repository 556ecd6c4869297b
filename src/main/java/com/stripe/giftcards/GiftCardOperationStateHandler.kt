package com.stripe.giftcards

import com.stripe.statemachine.StateHandler

/**
 * A gift card operation step. In every step but the last, a result (or a merchant cancel) ends the
 * operation: it is handed to the delegate and the machine finishes.
 */
abstract class GiftCardOperationStateHandler(
  state: GiftCardOperationState,
  protected val eventDelegate: GiftCardEventDelegate,
) : StateHandler<GiftCardOperationState, GiftCardOperationData>(state) {
  final override fun onDataUpdate(newData: GiftCardOperationData, old: GiftCardOperationData?) {
    val result = newData.result
      ?: GiftCardOperationResult.Failure(GiftCardOperationFailureReason.MERCHANT_CANCELLED, newData.operationType, failedAtState = state)
        .takeIf { newData.isMerchantCancelled }
    if (result != null && state != GiftCardOperationState.EMPTY && state != GiftCardOperationState.FINISHED) {
      eventDelegate.onOperationFinished(result)
      transitionTo(GiftCardOperationState.FINISHED, "operation ended")
      return
    }
    onProcessDataUpdate(newData, old)
  }

  open fun onProcessDataUpdate(newData: GiftCardOperationData, old: GiftCardOperationData?) {}
}

class EmptyHandler(eventDelegate: GiftCardEventDelegate) :
  GiftCardOperationStateHandler(GiftCardOperationState.EMPTY, eventDelegate)

/** Waits for the reader to be ready for a swipe. */
class ConfigureReaderHandler(eventDelegate: GiftCardEventDelegate) :
  GiftCardOperationStateHandler(GiftCardOperationState.CONFIGURE_READER, eventDelegate) {
  override fun onProcessDataUpdate(newData: GiftCardOperationData, old: GiftCardOperationData?) {
    if (newData.isWaitingForCard) transitionTo(GiftCardOperationState.AWAITING_CARD_SWIPE)
  }
}

/** Asks for the card number; a number that is long enough moves on to the PIN. */
class ManualEntryNumberHandler(eventDelegate: GiftCardEventDelegate) :
  GiftCardOperationStateHandler(GiftCardOperationState.MANUAL_ENTRY_NUMBER, eventDelegate) {
  override fun onEnter(current: GiftCardOperationData?, from: GiftCardOperationState?) {
    current?.let { eventDelegate.showManualEntry(it, state) }
  }

  override fun onProcessDataUpdate(newData: GiftCardOperationData, old: GiftCardOperationData?) {
    if (newData.cardNumber != null) transitionTo(GiftCardOperationState.MANUAL_ENTRY_PIN)
  }
}

/** Asks for the PIN, which may be skipped; then the operation runs. */
class ManualEntryPinHandler(eventDelegate: GiftCardEventDelegate) :
  GiftCardOperationStateHandler(GiftCardOperationState.MANUAL_ENTRY_PIN, eventDelegate) {
  override fun onEnter(current: GiftCardOperationData?, from: GiftCardOperationState?) {
    current?.let { eventDelegate.showManualEntry(it, state) }
  }

  override fun onProcessDataUpdate(newData: GiftCardOperationData, old: GiftCardOperationData?) {
    if (newData.pinEntryComplete) transitionTo(GiftCardOperationState.EXECUTING_OPERATION)
  }
}
