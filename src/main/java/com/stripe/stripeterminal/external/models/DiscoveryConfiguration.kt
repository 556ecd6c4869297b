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
}
