package com.stripe.jvmcore.logginginterceptors

/** Reports a request body that failed to compress. */
fun interface RequestCompressionFailureReporter {
    fun reportFailure(service: String?, method: String?, originalBytes: Long, compressedBytes: Long, throwable: Throwable)
}
