package com.stripe.logwriter

/**
 * Writes the SDK's own diagnostic lines, each under a tag.
 */
interface LogWriter {
  fun i(tag: String, message: String)

  fun w(tag: String, message: String)

  fun e(tag: String, message: String, throwable: Throwable? = null)
}
