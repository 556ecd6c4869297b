package com.stripe.hardware.reactive

import com.stripe.jvmcore.logging.HealthLoggerBuilder

/**
 * The health metrics of what a BBPOS reader tells of itself. BBPOS readers are not part of this
 * app, so it logs nothing; it holds the builder of its loggers.
 */
@Suppress("UNUSED_PARAMETER")
class ReaderInfoHealthLogger(healthLoggerBuilder: HealthLoggerBuilder)
