package com.stripe.hardware.paymentcollection

/**
 * The cardholder's answer to a payment confirmation.
 */
class PaymentConfirmationResult
