package com.stripe.stripeterminal.external.models

/**
 * What the customer must still do to finish a PaymentIntent: scan a QR code shown as PNG and SVG
 * images until [expiresAtMs].
 */
data class PaymentIntentNextAction(
  val imageUrlPng: String?,
  val imageUrlSvg: String?,
  val expiresAtMs: Long?,
)
