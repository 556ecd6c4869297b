package com.stripe.hardware.manualentry

/**
 * The postal code entry screen.
 */
class ZipCodeEntryModel : ManualEntryModel
