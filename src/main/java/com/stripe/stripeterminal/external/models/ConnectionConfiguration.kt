package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.callable.TapToPayReaderListener

/**
 * How a discovered reader is connected.
 */
sealed class ConnectionConfiguration {
  /** Connects the Tap to Pay reader for [useCase]; [autoReconnectOnUnexpectedDisconnect] retries a dropped link. */
  data class TapToPayConnectionConfiguration(
    val useCase: TapUseCase,
    val autoReconnectOnUnexpectedDisconnect: Boolean,
    val tapToPayReaderListener: TapToPayReaderListener?,
  ) : ConnectionConfiguration()
}
