package com.stripe.stripeterminal.external.models

/**
 * Options for collecting a payment method.
 */
class CollectPaymentIntentConfiguration private constructor() {
  class Builder {
    fun build(): CollectPaymentIntentConfiguration = CollectPaymentIntentConfiguration()
  }
}
