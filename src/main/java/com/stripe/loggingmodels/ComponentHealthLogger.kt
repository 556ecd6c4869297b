/*
 * Times component events and reports each one as an info line through a SimpleLogger. The returned
 * timer holds the start time and writes the line when it is ended.
 */
package com.stripe.loggingmodels

import com.squareup.wire.WireEnum
import com.stripe.logging.terminal.log.SimpleLogger
import kotlin.time.Duration

/**
 * Times a component's event, from [startTimer] to [ComponentHealthMetricTimer.end], and logs its
 * result and whether it took longer than expected.
 */
class ComponentHealthLogger(
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    fun startTimer(
        metadataHandle: Class<*>,
        event: WireEnum,
        timeoutDuration: Duration,
        userContext: String?,
    ): ComponentHealthMetricTimer {
        val start = clock()
        // The tags from the end call are spread last, after the fixed tags.
        return ComponentHealthMetricTimer { resultCode, tagMap ->
            val elapsed = clock() - start
            // timed_out is true only when the limit is passed: with a 3 s timeout, 3000 ms is
            // false and 3001 ms is true.
            logger.i(
                "component_health",
                "component" to metadataHandle.simpleName,
                "event" to event,
                "result_code" to resultCode,
                "duration_ms" to elapsed,
                "timed_out" to (elapsed > timeoutDuration.inWholeMilliseconds),
                "user_context" to userContext,
                *tagMap.toList().toTypedArray(),
            )
        }
    }
}
