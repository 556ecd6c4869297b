package com.stripe.cots.common.compatibility

/**
 * Whether the Tap to Pay key must live in StrongBox, the device's separate secure chip.
 */
interface StrongBoxEnforcement {
    fun isStrongBoxRequired(): Boolean
}
