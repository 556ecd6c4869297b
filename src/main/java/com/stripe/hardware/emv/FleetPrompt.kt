package com.stripe.hardware.emv

/**
 * A fleet card prompt the card asks for.
 */
class FleetPrompt
