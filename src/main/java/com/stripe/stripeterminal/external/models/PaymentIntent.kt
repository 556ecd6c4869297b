package com.stripe.stripeterminal.external.models

/**
 * A PaymentIntent as the payments API returns it.
 */
data class PaymentIntent(
  val id: String?,
  val status: PaymentIntentStatus?,
  val clientSecret: String? = null,
)
