package com.stripe.stripeterminal.external.models

/**
 * Raised by the app's token provider when it could not fetch a connection token.
 */
class ConnectionTokenException @JvmOverloads constructor(
  message: String,
  cause: Throwable? = null,
) : Exception(message, cause)
