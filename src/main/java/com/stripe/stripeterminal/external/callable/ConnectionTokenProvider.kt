package com.stripe.stripeterminal.external.callable

/**
 * Supplied by the app: fetches a connection token from its backend whenever the SDK needs one.
 */
interface ConnectionTokenProvider {
  fun fetchConnectionToken(callback: ConnectionTokenCallback)
}
