package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.PaymentIntent

/**
 * A callback for an operation that ends with a PaymentIntent.
 */
interface PaymentIntentCallback : ErrorCallback {
  fun onSuccess(paymentIntent: PaymentIntent)
}
