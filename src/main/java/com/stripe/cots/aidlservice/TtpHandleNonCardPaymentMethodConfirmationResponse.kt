package com.stripe.cots.aidlservice

/**
 * Whether the reader showed the non-card payment method's QR code.
 */
data class TtpHandleNonCardPaymentMethodConfirmationResponse(val displayed: Boolean)
