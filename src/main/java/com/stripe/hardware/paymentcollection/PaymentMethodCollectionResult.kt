package com.stripe.hardware.paymentcollection

/**
 * How the payment method collection screen ended.
 */
sealed interface PaymentMethodCollectionResult
