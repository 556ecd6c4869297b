package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.Reader

/**
 * Told each time the list of discovered readers changes.
 */
interface DiscoveryListener {
  fun onUpdateDiscoveredReaders(readers: List<Reader>)
}
