package com.stripe.stripeterminal.external.models

/**
 * How readers are discovered.
 */
sealed class DiscoveryConfiguration {
  abstract val isSimulated: Boolean

  /** The phone's own NFC, or the simulated reader in its place. */
  data class TapToPayDiscoveryConfiguration(
    override val isSimulated: Boolean = false,
  ) : DiscoveryConfiguration()

  // Readers of other kinds, which this app does not connect: Terminal refuses their discovery.
  data class InternetDiscoveryConfiguration(override val isSimulated: Boolean = false) : DiscoveryConfiguration()

  data class BluetoothDiscoveryConfiguration(override val isSimulated: Boolean = false) : DiscoveryConfiguration()

  data class UsbDiscoveryConfiguration(override val isSimulated: Boolean = false) : DiscoveryConfiguration()

  data class EmbeddedDiscoveryConfiguration(override val isSimulated: Boolean = false) : DiscoveryConfiguration()

  data class AppsOnDevicesDiscoveryConfiguration(override val isSimulated: Boolean = false) : DiscoveryConfiguration()
}
