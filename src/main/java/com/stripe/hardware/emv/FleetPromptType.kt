package com.stripe.hardware.emv

/**
 * A kind of fleet card prompt; the merchant's responses are keyed by it.
 */
class FleetPromptType
