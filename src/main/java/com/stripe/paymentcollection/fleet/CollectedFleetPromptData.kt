package com.stripe.paymentcollection.fleet

import com.stripe.hardware.emv.FleetPromptType

/**
 * The fleet prompt responses collected for a payment.
 */
data class CollectedFleetPromptData(val promptValues: List<FleetPromptValue>)

/** One response: the card's or the merchant's. */
data class FleetPromptValue(val type: FleetPromptType, val value: String)
