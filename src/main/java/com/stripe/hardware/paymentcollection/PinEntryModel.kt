package com.stripe.hardware.paymentcollection

/**
 * The PIN entry screen.
 */
class PinEntryModel
