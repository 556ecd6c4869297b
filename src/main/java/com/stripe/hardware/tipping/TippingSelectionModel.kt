package com.stripe.hardware.tipping

/**
 * The tips offered on the reader.
 */
class TippingSelectionModel
