/*
 * On reaching FINISHED, it replaces the operation data with a new record built from only
 * CHECK_BALANCE and the UNKNOWN brand. It then moves straight to EMPTY, leaving the machine idle
 * and ready for a new start.
 */
package com.stripe.giftcards

class FinishedHandler(
    eventDelegate: GiftCardEventDelegate
) : GiftCardOperationStateHandler(
    state = GiftCardOperationState.FINISHED,
    eventDelegate = eventDelegate
) {
    override fun onEnter(current: GiftCardOperationData?, from: GiftCardOperationState?) {
        super.onEnter(current, from)
        updateDataWithoutCallback(
            GiftCardOperationData(
                operationType = GiftCardOperationType.CHECK_BALANCE,
                brand = GiftCardBrand.UNKNOWN
            )
        )
        transitionTo(GiftCardOperationState.EMPTY)
    }
}
