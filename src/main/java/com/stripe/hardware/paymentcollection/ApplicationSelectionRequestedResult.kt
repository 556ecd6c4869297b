package com.stripe.hardware.paymentcollection

/**
 * The cardholder asked to choose the card application.
 */
data object ApplicationSelectionRequestedResult : PaymentMethodCollectionResult
