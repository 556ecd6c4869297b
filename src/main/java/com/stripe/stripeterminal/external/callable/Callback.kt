package com.stripe.stripeterminal.external.callable

/**
 * A callback for an operation that ends with no value.
 */
interface Callback : ErrorCallback {
  fun onSuccess()
}
