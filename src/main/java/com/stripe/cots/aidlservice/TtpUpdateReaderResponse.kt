package com.stripe.cots.aidlservice

/**
 * Whether a reader update was installed.
 */
data class TtpUpdateReaderResponse(val updated: Boolean)
