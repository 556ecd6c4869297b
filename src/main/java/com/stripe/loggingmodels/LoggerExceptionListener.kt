package com.stripe.loggingmodels

/** Told of each failure of the SDK's own logging. */
fun interface LoggerExceptionListener {
  fun onException(e: Throwable)
}
