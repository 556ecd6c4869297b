package com.stripe.hardware.tipping

/**
 * The tip the cardholder chose.
 */
class TippingSelectionResult
