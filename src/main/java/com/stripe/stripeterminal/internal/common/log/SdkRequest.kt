package com.stripe.stripeterminal.internal.common.log

import com.stripe.stripeterminal.external.models.PaymentIntent

/**
 * An SDK call as it is logged: its name and the id it was for.
 */
internal data class SdkRequest(val name: String, val id: String? = null) {
    companion object {
        fun confirmPaymentIntent(intent: PaymentIntent) = SdkRequest("confirmPaymentIntent", intent.id)

        fun collectPaymentMethod(intent: PaymentIntent) = SdkRequest("collectPaymentMethod", intent.id)

        fun handleNextActions() = SdkRequest("handleNextActions")
    }
}
