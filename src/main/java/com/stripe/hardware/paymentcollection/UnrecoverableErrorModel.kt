package com.stripe.hardware.paymentcollection

/**
 * The screen of an error that ends the collection.
 */
data class UnrecoverableErrorModel(val error: UnrecoverableError)
