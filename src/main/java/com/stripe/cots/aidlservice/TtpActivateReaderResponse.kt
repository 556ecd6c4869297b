package com.stripe.cots.aidlservice

/**
 * The Tap to Pay reader after activation: its serial number and firmware.
 */
data class TtpActivateReaderResponse(
    val serialNumber: String,
    val firmwareVersion: String?,
)
