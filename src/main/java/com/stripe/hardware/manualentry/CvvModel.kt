package com.stripe.hardware.manualentry

/**
 * The CVV entry screen.
 */
class CvvModel : ManualEntryModel
