package com.stripe.hardware.audio

import com.stripe.hardware.status.AudioAlertType

/**
 * Plays the reader's tones.
 */
interface EmvAudioToneEmitter {
  fun emitAudioTone(audioAlertType: AudioAlertType)
}
