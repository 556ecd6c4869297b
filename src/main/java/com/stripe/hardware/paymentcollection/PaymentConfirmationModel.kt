package com.stripe.hardware.paymentcollection

/**
 * What the cardholder confirms before the payment goes on.
 */
class PaymentConfirmationModel
