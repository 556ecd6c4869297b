package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.internal.models.PaymentMethodData

/**
 * A PaymentIntent as the payments API returns it, with what the reader collected for it.
 */
data class PaymentIntent(
  val id: String?,
  val status: PaymentIntentStatus?,
  val amount: Long = 0,
  val currency: String? = null,
  val clientSecret: String? = null,
  val paymentMethodId: String? = null,
  val paymentMethodData: PaymentMethodData? = null,
  val nextAction: PaymentIntentNextAction? = null,
  val offlineDetails: OfflineDetails? = null,
)
