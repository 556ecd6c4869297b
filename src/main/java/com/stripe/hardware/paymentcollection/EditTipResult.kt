package com.stripe.hardware.paymentcollection

/**
 * The cardholder went back to change the tip.
 */
data object EditTipResult : PaymentMethodCollectionResult
