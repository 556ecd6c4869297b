package com.stripe.hardware.qr

/**
 * What a non-card payment method still needs from the customer.
 */
class NonCardPaymentMethodActionRequiredModel
