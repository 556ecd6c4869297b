package com.stripe.stripeterminal.external.models

/**
 * The SDK's link to a reader.
 */
enum class ConnectionStatus {
  NOT_CONNECTED,
  DISCOVERING,
  CONNECTING,
  CONNECTED,
  RECONNECTING,
}
