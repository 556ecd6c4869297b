package com.stripe.hardware.manualentry

/**
 * What the cardholder typed in a manual entry screen.
 */
class ManualEntryResult
