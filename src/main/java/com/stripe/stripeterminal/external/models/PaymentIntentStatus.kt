package com.stripe.stripeterminal.external.models

/**
 * The lifecycle states of a PaymentIntent.
 */
enum class PaymentIntentStatus {
  REQUIRES_PAYMENT_METHOD,
  REQUIRES_CONFIRMATION,
  REQUIRES_CAPTURE,
  REQUIRES_ACTION,
  PROCESSING,
  CANCELED,
  SUCCEEDED,
}
