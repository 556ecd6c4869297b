package com.stripe.hardware.paymentcollection

/**
 * The cardholder asked for non-card payment methods.
 */
data object DisplayNonCardPaymentMethodsResult : PaymentMethodCollectionResult
