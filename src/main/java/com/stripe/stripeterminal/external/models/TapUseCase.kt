package com.stripe.stripeterminal.external.models

/**
 * What a Tap to Pay reader is connected for.
 */
sealed class TapUseCase {
  /** Taking payments at the given Terminal location. */
  data class Pay(val locationId: String) : TapUseCase()

  /** Reading cards to verify them, with no payment; the reader is not activated for it. */
  data object Verify : TapUseCase()
}
