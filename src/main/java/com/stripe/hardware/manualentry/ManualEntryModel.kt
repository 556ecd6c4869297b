package com.stripe.hardware.manualentry

/**
 * A manual card entry screen.
 */
sealed interface ManualEntryModel
