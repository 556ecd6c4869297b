package com.stripe.paymentcollection

/** What the cardholder or merchant answered to a step of a payment collection. */
abstract class PaymentCollectionResult
