package com.stripe.stripeterminal.external.models

/** A refund, as the payments API made it. */
data class Refund(
  val id: String?,
  val amount: Long?,
  val currency: String?,
  val status: String?,
)
