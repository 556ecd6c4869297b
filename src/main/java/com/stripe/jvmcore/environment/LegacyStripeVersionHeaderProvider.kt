/*
 * Supplies a one-entry Stripe-Version header map pinned to a fixed legacy API version; the map is
 * rebuilt on every read.
 */
package com.stripe.jvmcore.environment

import javax.inject.Inject

class LegacyStripeVersionHeaderProvider @Inject constructor() {
    val headers: Map<String, String>
        get() = mapOf("Stripe-Version" to LEGACY_STRIPE_VERSION)

    private companion object {
        @Deprecated("Avoid updating this, do not use if possible")
        const val LEGACY_STRIPE_VERSION = "2019-02-19"
    }
}
