package com.stripe.hardware.emv

/**
 * A fleet card prompt the card asks for.
 */
data class FleetPrompt(val type: FleetPromptType)
