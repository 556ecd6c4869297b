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

  // Readers of other kinds, which this app does not connect: Terminal refuses their connection.
  data class BluetoothConnectionConfiguration(
    val autoReconnectOnUnexpectedDisconnect: Boolean = true,
    val testReaderUpdate: TestReaderUpdate? = null,
  ) : ConnectionConfiguration()

  data class UsbConnectionConfiguration(
    val autoReconnectOnUnexpectedDisconnect: Boolean = true,
    val testReaderUpdate: TestReaderUpdate? = null,
  ) : ConnectionConfiguration()

  data class ExternalUsbChannelConfiguration(val testReaderUpdate: TestReaderUpdate? = null) : ConnectionConfiguration()

  class InternetConnectionConfiguration : ConnectionConfiguration()

  class AppsOnDevicesConnectionConfiguration : ConnectionConfiguration()

  class EmbeddedConnectionConfiguration : ConnectionConfiguration()
}

/** The update a simulated reader offers when it connects, in tests of reader updates. */
class TestReaderUpdate
