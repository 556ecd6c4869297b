package com.stripe.network

/** Whether the device can reach the network now. */
fun interface IsNetworkAvailableProvider {
  fun isNetworkAvailable(): Boolean
}
