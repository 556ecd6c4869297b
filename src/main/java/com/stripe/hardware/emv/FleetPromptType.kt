package com.stripe.hardware.emv

/**
 * A kind of fleet card prompt; the merchant's responses are keyed by it. Its answer goes into the
 * authorization data under [tag]; a prompt without a tag cannot be answered by the card.
 */
data class FleetPromptType(val tag: String?)
