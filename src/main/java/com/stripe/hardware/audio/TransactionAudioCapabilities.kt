package com.stripe.hardware.audio

/**
 * Whether this device plays payment tones.
 */
interface TransactionAudioCapabilities {
  fun shouldPlayPaymentsAudioTones(): Boolean
}
