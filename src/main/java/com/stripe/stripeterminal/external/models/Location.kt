package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A place where readers take payments, as the payments API describes it.
 */
@Serializable
data class Location(
  val id: String,
  @SerialName("display_name") val displayName: String? = null,
  val livemode: Boolean = false,
)
