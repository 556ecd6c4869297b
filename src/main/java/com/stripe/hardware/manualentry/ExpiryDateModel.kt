package com.stripe.hardware.manualentry

/**
 * The expiry date entry screen.
 */
class ExpiryDateModel : ManualEntryModel
