package com.stripe.batchdispatcher.orchestrator

import com.stripe.logwriter.LogWriter

/**
 * Decides how many records go in a batch and when collected records are to be sent.
 */
class LoggerOrchestrator(val batchSize: Int, private val dispatchThreshold: Int, private val logWriter: LogWriter) {
  fun shouldDispatch(collected: Int): Boolean = (collected >= dispatchThreshold).also {
    if (it) logWriter.i("LoggerOrchestrator", "$collected records collected: dispatching")
  }

  companion object {
    fun getDynamicLoggerOrchestrator(logWriter: LogWriter): LoggerOrchestrator = LoggerOrchestrator(100, 20, logWriter)
  }
}
