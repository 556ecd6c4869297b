package com.stripe.stripeterminal.external.callable

/**
 * Handle to an operation in progress that the caller may cancel.
 */
interface Cancelable {
  val isCompleted: Boolean

  fun cancel(callback: Callback)
}
