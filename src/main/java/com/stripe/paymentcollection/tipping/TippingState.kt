package com.stripe.paymentcollection.tipping

/** Where tipping stands in a collection. */
sealed class TippingState {
    /** Tipping is over. */
    sealed class EndState : TippingState()

    /** The payment takes no tip. */
    data object Ineligible : EndState()
}
