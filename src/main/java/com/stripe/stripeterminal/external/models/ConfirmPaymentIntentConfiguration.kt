package com.stripe.stripeterminal.external.models

/**
 * Options for confirming a collected PaymentIntent.
 */
class ConfirmPaymentIntentConfiguration private constructor() {
  class Builder {
    fun build(): ConfirmPaymentIntentConfiguration = ConfirmPaymentIntentConfiguration()
  }
}
