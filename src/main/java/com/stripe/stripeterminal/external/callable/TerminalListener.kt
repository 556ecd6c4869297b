package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.ConnectionStatus

/**
 * The app's listener for SDK-wide events.
 */
interface TerminalListener {
  fun onConnectionStatusChange(status: ConnectionStatus) {}
}
