package com.stripe.stripeterminal.external.models

/**
 * A PaymentIntent created while offline carries the id it was stored under.
 */
data class OfflineDetails(val id: String)
