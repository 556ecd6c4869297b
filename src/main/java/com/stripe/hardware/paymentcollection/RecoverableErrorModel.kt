package com.stripe.hardware.paymentcollection

/**
 * An error the cardholder may retry after.
 */
class RecoverableErrorModel
