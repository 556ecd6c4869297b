package com.stripe.hardware.paymentcollection

/**
 * The cardholder asked to type a gift card number.
 */
data object GiftCardManualEntryRequestedResult : PaymentMethodCollectionResult
