package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader

/**
 * Told as the SDK tries to reconnect a reader that dropped.
 */
interface ReaderReconnectionListener {
  fun onReaderReconnectStarted(reader: Reader, cancelReconnect: Cancelable, reason: DisconnectReason)

  fun onReaderReconnectSucceeded(reader: Reader)

  fun onReaderReconnectFailed(reader: Reader)
}
