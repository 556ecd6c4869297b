/*
 * On entering the executing state, it picks how the card was collected and asks the event delegate
 * to run the operation. If nothing usable was collected, it sends the flow back to reader
 * configuration with a bad-swipe error.
 */
package com.stripe.giftcards

class ExecutingOperationHandler(
    eventDelegate: GiftCardEventDelegate
) : GiftCardOperationStateHandler(
    state = GiftCardOperationState.EXECUTING_OPERATION,
    eventDelegate = eventDelegate
) {
    override fun onEnter(current: GiftCardOperationData?, from: GiftCardOperationState?) {
        super.onEnter(current, from)
        if (current != null) {
            // Manual entry wins once the PIN step is done; otherwise a complete swipe is required
            val collectionData = when {
                !current.cardNumber.isNullOrBlank() &&
                    current.pinEntryComplete -> {
                    GiftCardCollectionData.ManualEntry(
                        cardNumber = current.cardNumber,
                        pin = current.pin
                    )
                }
                // A null encryptedTrackData also lands here, since its track2 reads as null. A
                // swipe is used only if both track2 and ksn are non-blank.
                current.encryptedTrackData?.encryptedTrack2.isNullOrBlank() -> null
                current.encryptedTrackData?.ksn.isNullOrBlank() -> null
                current.encryptedTrackData != null -> current.encryptedTrackData
                else -> null
            }
            if (collectionData == null) {
                // The data is rewritten before the transition, so CONFIGURE_READER starts with the
                // error set and no track data, as in the state machine's restartOperation.
                updateDataWithoutCallback(
                    current.copy(
                        isWaitingForCard = false,
                        swipeError = GiftCardSwipeError.BAD_SWIPE,
                        encryptedTrackData = null
                    )
                )
                transitionTo(GiftCardOperationState.CONFIGURE_READER)
                return
            }
            eventDelegate.showProcessing(current)
            eventDelegate.requestExecuteOperation(
                collectionData = collectionData,
                operationType = current.operationType,
                brand = current.brand,
                amount = current.loadAmount
            )
        }
    }
}
