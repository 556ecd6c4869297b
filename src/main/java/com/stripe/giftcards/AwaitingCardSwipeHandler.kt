/*
 * Runs the swipe step. On entry it shows a swipe prompt built from the brand and the current swipe
 * error. On each data update it may show a retry prompt, then move on to executing the operation
 * or to manual number entry.
 */
package com.stripe.giftcards

class AwaitingCardSwipeHandler(
    eventDelegate: GiftCardEventDelegate
) : GiftCardOperationStateHandler(
    state = GiftCardOperationState.AWAITING_CARD_SWIPE,
    eventDelegate = eventDelegate
) {
    override fun onEnter(current: GiftCardOperationData?, from: GiftCardOperationState?) {
        super.onEnter(current, from)
        if (current != null) {
            eventDelegate.showSwipePrompt(current.brand, current.swipeError.toSwipePrompt())
        }
    }

    override fun onProcessDataUpdate(
        newData: GiftCardOperationData,
        old: GiftCardOperationData?
    ) {
        // The prompt is shown only when the error changes into TRY_AGAIN, so later updates that
        // keep TRY_AGAIN don't show it again.
        if (
            newData.swipeError == GiftCardSwipeError.TRY_AGAIN &&
            old?.swipeError != GiftCardSwipeError.TRY_AGAIN
        ) {
            eventDelegate.showSwipePrompt(newData.brand, GiftCardSwipePrompt.TRY_AGAIN)
        }
        if (newData.encryptedTrackData != null && !newData.isWaitingForCard) {
            transitionTo(GiftCardOperationState.EXECUTING_OPERATION)
        }
        if (newData.manualEntryRequested) {
            transitionTo(GiftCardOperationState.MANUAL_ENTRY_NUMBER)
        }
    }
}
