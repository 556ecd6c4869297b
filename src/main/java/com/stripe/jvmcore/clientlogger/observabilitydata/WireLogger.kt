package com.stripe.jvmcore.clientlogger.observabilitydata

import com.stripe.logwriter.LogWriter

/** Logs the encoding failures of the records of one log file. */
class WireLogger(private val logWriter: LogWriter, private val fileName: String) {
  fun e(message: String, throwable: Throwable) = logWriter.e("WireLogger", "$fileName: $message", throwable)
}
