package com.stripe.stripeterminal.external.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of a payments API error.
 */
@Serializable
data class InnerError(
  val type: String? = null,
  val code: String? = null,
  @SerialName("decline_code") val declineCode: String? = null,
  val message: String? = null,
  val param: String? = null,
)
