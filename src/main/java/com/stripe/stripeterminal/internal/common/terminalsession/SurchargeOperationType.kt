package com.stripe.stripeterminal.internal.common.terminalsession

/**
 * The surcharge features a confirm may use.
 */
internal enum class SurchargeOperationType {
    AMOUNT_SURCHARGE,
    SURCHARGE_CONSENT,
}
