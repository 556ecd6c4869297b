package com.stripe.hardware.paymentcollection

/**
 * The card applications the cardholder chooses between.
 */
class ApplicationSelectionModel
