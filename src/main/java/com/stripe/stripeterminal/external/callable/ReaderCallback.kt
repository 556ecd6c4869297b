package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.Reader

/**
 * A callback for an operation that ends with a reader.
 */
interface ReaderCallback : ErrorCallback {
  fun onSuccess(reader: Reader)
}
