package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.TapToPayUpdateRequirement

/**
 * The Tap to Pay Reader listener
 */
interface TapToPayReaderListener : ReaderReconnectionListener, ReaderDisconnectListener {
  /**
   * This method is called when some requirements are available.
   *
   * @param requirements List of requirements
   */
  fun onUpdateRequirementsAvailable(requirements: List<TapToPayUpdateRequirement>) {}
}
