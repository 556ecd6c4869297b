package com.stripe.logwriter

import android.util.Log

/**
 * Writes the SDK's own diagnostic lines, each under a tag.
 */
interface LogWriter {
  fun i(tag: String, message: String)

  fun w(tag: String, message: String)

  fun e(tag: String, message: String, throwable: Throwable? = null)
}

/** The device log. */
object PlatformLogWriter : LogWriter {
  override fun i(tag: String, message: String) {
    Log.i(tag, message)
  }

  override fun w(tag: String, message: String) {
    Log.w(tag, message)
  }

  override fun e(tag: String, message: String, throwable: Throwable?) {
    Log.e(tag, message, throwable)
  }
}
