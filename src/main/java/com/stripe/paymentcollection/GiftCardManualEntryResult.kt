package com.stripe.paymentcollection

import com.stripe.paymentcollection.tipping.TippingState

/**
 * Result of gift card manual entry. Carries PII (gift card number and PIN) and
 * should be treated as sensitive data.
 *
 * Uses a custom [toString] that redacts [number] and [pin].
 */
data class GiftCardManualEntryResult(
    val number: String,
    val pin: String?,
    val tipResult: TippingState.EndState = TippingState.Ineligible
) : PaymentCollectionResult() {
    /**
     * The generated data class toString would print number and pin. This override keeps them out
     * of logs and still shows tipResult.
     */
    override fun toString(): String = "GiftCardManualEntryResult(number=██, pin=██, tipResult=$tipResult)"
}
