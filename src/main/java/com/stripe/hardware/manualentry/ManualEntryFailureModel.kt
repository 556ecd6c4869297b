package com.stripe.hardware.manualentry

/**
 * Manual entry could not go on.
 */
class ManualEntryFailureModel : ManualEntryModel
