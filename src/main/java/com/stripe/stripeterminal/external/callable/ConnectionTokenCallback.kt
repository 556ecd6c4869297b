package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.ConnectionTokenException

/**
 * Receives the connection token that the app's [ConnectionTokenProvider] fetched.
 */
interface ConnectionTokenCallback {
  fun onSuccess(token: String)

  fun onFailure(e: ConnectionTokenException)
}
