package com.stripe.hardware.manualentry

/**
 * The screen that confirms typed card details.
 */
class ConfirmDetailsModel : ManualEntryModel
