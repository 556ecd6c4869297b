package com.stripe.stripeterminal.external.models

/** Whether the SDK reaches the payments API. */
enum class NetworkStatus {
  UNKNOWN,
  ONLINE,
  OFFLINE,
}
