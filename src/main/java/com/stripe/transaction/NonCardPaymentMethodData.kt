package com.stripe.transaction

import com.stripe.stripeterminal.external.models.PaymentMethodType
import okio.ByteString

/**
 * The QR code image of a non-card payment method, for the reader to show.
 */
data class NonCardPaymentMethodData(
  val qrCodePaymentMethod: PaymentMethodType,
  val displayImagePng: ByteString,
  val shouldDisplayImage: Boolean,
)
