package com.stripe.hardware.manualentry

/**
 * The card number entry screen.
 */
class PanEntryModel : ManualEntryModel
