/*
 * Logs the outcome of request-body compression and passes failures to a reporter. Successes are
 * logged only when logSuccess is set, while failures are logged at error level and then reported
 * with the service and method from the request's TrafficType tag. Each callback runs inside
 * runObserverCallback, which swallows runtime and linkage errors.
 */
package com.stripe.jvmcore.logginginterceptors

import com.stripe.jvmcore.client.RequestCompressionObserver
import com.stripe.jvmcore.traffictype.TrafficType
import com.stripe.logwriter.PlatformLogWriter
import okhttp3.Request

public class TrafficTypeRequestCompressionObserver(
  private val logSuccess: Boolean,
  private val failureReporter: RequestCompressionFailureReporter,
) : RequestCompressionObserver {

  override fun onRequestCompressed(
    request: Request,
    originalBytes: Long,
    compressedBytes: Long,
  ) {
    // Returning early here also skips building the message.
    if (!logSuccess) return
    runObserverCallback {
      PlatformLogWriter.i(
        TAG,
        buildMessage(
          request = request,
          originalBytes = originalBytes,
          compressedBytes = compressedBytes,
          action = "compressed request body",
        ),
      )
    }
  }

  override fun onRequestCompressionFailed(
    request: Request,
    originalBytes: Long,
    compressedBytes: Long,
    throwable: Throwable,
  ) {
    // The tag is read once for the reporter, and a request without a tag reports null service and
    // method.
    val trafficType = request.tag(TrafficType::class.java)
    runObserverCallback {
      PlatformLogWriter.e(
        TAG,
        buildMessage(
          request = request,
          originalBytes = originalBytes,
          compressedBytes = compressedBytes,
          action = "failed to compress request body",
        ),
        throwable,
      )
    }

    // This block is wrapped separately from the log call, so a throwing log writer still lets the
    // failure be reported.
    runObserverCallback {
      failureReporter.reportFailure(
        service = trafficType?.service,
        method = trafficType?.method,
        originalBytes = originalBytes,
        compressedBytes = compressedBytes,
        throwable = throwable,
      )
    }
  }
}

private const val TAG = "RequestCompression"

/**
 * For example, "POST <url> (traffic=a:b): compressed request body from 1000 to 400 bytes".
 */
private fun buildMessage(
  request: Request,
  originalBytes: Long,
  compressedBytes: Long,
  action: String,
): String {
  val trafficType = request.tag(TrafficType::class.java)
  return buildString {
    append(request.method)
    append(" ")
    append(request.url)
    if (trafficType != null) {
      append(" (traffic=")
      append(trafficType.service)
      append(":")
      append(trafficType.method)
      append(")")
    }
    append(": ")
    append(action)
    append(" from ")
    append(originalBytes)
    append(" to ")
    append(compressedBytes)
    append(" bytes")
  }
}

/**
 * Only RuntimeException and LinkageError are caught, so other Throwables still propagate.
 */
private fun runObserverCallback(block: () -> Unit) {
  try {
    block()
  } catch (_: RuntimeException) {
    // Never let observer bugs or reporting failures affect the host app.
  } catch (_: LinkageError) {
    // Never let observer bugs or reporting failures affect the host app.
  }
}
