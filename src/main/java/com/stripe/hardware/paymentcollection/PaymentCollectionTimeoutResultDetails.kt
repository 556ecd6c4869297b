package com.stripe.hardware.paymentcollection

/**
 * What a collection that timed out had reached.
 */
class PaymentCollectionTimeoutResultDetails
