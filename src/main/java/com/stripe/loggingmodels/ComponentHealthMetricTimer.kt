/*
 * Wraps the end callback so that it runs at most once.
 */
package com.stripe.loggingmodels

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes

/**
 * A running timer of [ComponentHealthLogger]; [end] logs it once.
 */
class ComponentHealthMetricTimer internal constructor(
    private val onEnd: (ComponentHealthResultCodes, Map<String, String>) -> Unit,
) {
    private var ended = false

    @Synchronized
    fun end(resultCode: ComponentHealthResultCodes, tagMap: Map<String, String> = emptyMap()) {
        // Later end calls, from any thread, are ignored, so the first result code and tags are the
        // ones logged.
        if (ended) return
        ended = true
        onEnd(resultCode, tagMap)
    }
}
