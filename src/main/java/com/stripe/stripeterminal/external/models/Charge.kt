package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A charge of a PaymentIntent, with the issuer's answer for the reader when the card was charged.
 */
@Serializable
data class Charge(
  val id: String,
  val amount: Long = 0,
  val currency: String? = null,
  val status: String? = null,
  @SerialName("emv_auth_data") val emvAuthData: String? = null,
)
