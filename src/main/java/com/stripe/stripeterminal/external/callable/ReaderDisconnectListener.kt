package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.DisconnectReason

/**
 * Told when the connected reader disconnects.
 */
interface ReaderDisconnectListener {
  fun onDisconnect(reason: DisconnectReason) {}
}
