package com.stripe.hardware.displaycart

/**
 * The cart shown on the reader.
 */
class DisplayCartModel
