package com.stripe.hardware.qr

/**
 * The non-card payment methods offered.
 */
class NonCardPaymentMethodSelectionModel
