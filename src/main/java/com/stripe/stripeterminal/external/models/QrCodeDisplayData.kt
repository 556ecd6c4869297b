package com.stripe.stripeterminal.external.models

/**
 * The QR code of a non-card payment method, as image data URIs, and when it expires.
 */
data class QrCodeDisplayData(
  val nonCardPaymentMethodType: PaymentMethodType,
  val base64DataUri: String,
  val base64SvgDataUri: String?,
  val qrCodeExpirationMs: Long,
)
