package com.stripe.logging.terminal.log

/**
 * A leveled logger. Each message may carry key/value tags; T and R are the trace and trace-result
 * records that the logger's traces are written as.
 */
interface SimpleLogger<T, R> {
    fun d(message: String, vararg tags: Pair<String, Any?>)

    fun i(message: String, vararg tags: Pair<String, Any?>)

    fun w(message: String, vararg tags: Pair<String, Any?>)

    fun w(e: Throwable, message: String)

    /** A message of the feature that [tag] names. */
    fun i(message: String, tag: String, vararg tags: Pair<String, Any?>) = i("[$tag] $message", *tags)

    fun w(message: String, tag: String, vararg tags: Pair<String, Any?>) = w("[$tag] $message", *tags)

    fun e(message: String, vararg tags: Pair<String, Any?>)

    fun e(message: String, e: Throwable)

    fun e(e: Throwable)
}
