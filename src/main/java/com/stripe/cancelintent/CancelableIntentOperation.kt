package com.stripe.cancelintent

/**
 * An operation on a PaymentIntent that is stopped when the intent is canceled.
 */
interface CancelableIntentOperation {
    @Throws(InterruptedException::class)
    fun cancelIntent()
}
