/*
 * Makes a device-log logger for each class. Each logger checks d, i and w calls against the
 * factory's minimum level, while e calls always reach Log.e, even when the level is NONE.
 */
package com.stripe.logging.terminal.log

import android.util.Log
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.log.LogLevel
import kotlin.reflect.KClass

/**
 * Hands out a logger per class; each writes to the device log under the class's name, from
 * [logLevel] up.
 */
class LoggerFactory(private val logLevel: LogLevel = LogLevel.VERBOSE) {
    /**
     * A class without a simple name, such as an anonymous one, logs under "Terminal".
     */
    fun create(owner: KClass<*>): SimpleLogger<ApplicationTrace, ApplicationTraceResult> =
        LogcatLogger(owner.simpleName ?: "Terminal", logLevel)

    private class LogcatLogger(
        private val tag: String,
        private val logLevel: LogLevel,
    ) : SimpleLogger<ApplicationTrace, ApplicationTraceResult> {
        // NONE silences d, i and w; otherwise a call passes when its level is at or above the set
        // one in LogLevel's order.
        private fun enabled(level: LogLevel) = logLevel != LogLevel.NONE && level >= logLevel

        // Tags follow the message after a space, separated by commas: d("sent", "id" to 4, "ok" to
        // null) writes "sent id=4, ok=null".
        private fun format(message: String, tags: Array<out Pair<String, Any?>>): String =
            if (tags.isEmpty()) message else tags.joinToString(", ", "$message ") { "${it.first}=${it.second}" }

        // Debug messages are gated by VERBOSE, since there is no separate debug level to check.
        override fun d(message: String, vararg tags: Pair<String, Any?>) {
            if (enabled(LogLevel.VERBOSE)) Log.d(tag, format(message, tags))
        }

        override fun i(message: String, vararg tags: Pair<String, Any?>) {
            if (enabled(LogLevel.INFO)) Log.i(tag, format(message, tags))
        }

        override fun w(message: String, vararg tags: Pair<String, Any?>) {
            if (enabled(LogLevel.WARNING)) Log.w(tag, format(message, tags))
        }

        override fun w(e: Throwable, message: String) {
            if (enabled(LogLevel.WARNING)) Log.w(tag, message, e)
        }

        // The three error methods skip the level check, so errors are written at every setting.
        override fun e(message: String, vararg tags: Pair<String, Any?>) {
            Log.e(tag, format(message, tags))
        }

        override fun e(message: String, e: Throwable) {
            Log.e(tag, message, e)
        }

        override fun e(e: Throwable) {
            Log.e(tag, e.message ?: e.javaClass.simpleName, e)
        }
    }
}
