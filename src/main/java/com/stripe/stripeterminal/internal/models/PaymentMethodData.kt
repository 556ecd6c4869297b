package com.stripe.stripeterminal.internal.models

import com.stripe.paymentcollection.fleet.CollectedFleetPromptData
import com.stripe.stripeterminal.external.models.PaymentMethodType

/**
 * What the reader collected for a PaymentIntent: a card, or a non-card payment method, and any
 * fleet prompt responses.
 */
data class PaymentMethodData(
    val paymentMethodType: PaymentMethodType,
    val collectedFleetPromptData: CollectedFleetPromptData? = null,
    val nonCardPaymentMethod: NonCardPaymentMethod? = null,
) {
    class NonCardPaymentMethod(
        @JvmField val non_card_payment: NonCardPayment?,
    )

    class NonCardPayment(
        @JvmField val payment_method_type: String?,
    )
}
