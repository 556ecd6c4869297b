package com.stripe.cots.common.compatibility

/**
 * Makes a hardware-backed key, which Tap to Pay needs to protect card data.
 */
interface PreFlightKeyGenerator {
    /** Null when the key was made, else why not. */
    fun generateKey(): String?
}
