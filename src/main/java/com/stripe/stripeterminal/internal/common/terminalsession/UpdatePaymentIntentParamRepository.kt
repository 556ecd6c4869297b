package com.stripe.stripeterminal.internal.common.terminalsession

/**
 * Whether the last collection asked to update the PaymentIntent, which a surcharge needs.
 */
internal class UpdatePaymentIntentParamRepository {
    @Volatile
    var isUpdatePaymentIntentParamSet: Boolean = false
}
