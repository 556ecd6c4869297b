package com.stripe.offlinemode

import com.stripe.stripeterminal.external.models.Reader

/** The readers on the local network that can be connected to while offline, at a location or all. */
fun interface OfflineIpReaderStore {
  fun readers(locationWhitelist: String?): List<Reader>
}
