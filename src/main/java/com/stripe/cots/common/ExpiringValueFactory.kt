/*
 * Each ExpiringValue keeps one value and the clock time it was set. get() returns the value only
 * while fewer than lifetime milliseconds have passed since then.
 */
package com.stripe.cots.common

import com.stripe.time.Clock
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope

/**
 * Makes values that are forgotten a while after they were set.
 */
class ExpiringValueFactory(
    private val appScope: CoroutineScope,
    private val clock: Clock,
) {
    fun <T : Any> create(lifetime: Duration): ExpiringValue<T> = ExpiringValue(lifetime, clock)

    class ExpiringValue<T : Any> internal constructor(private val lifetime: Duration, private val clock: Clock) {
        private var value: T? = null
        private var setAt = 0L

        // With a five-minute lifetime, a value set at 1_000 ms is returned up to 300_999 ms and is
        // null from 301_000 ms on.
        @Synchronized
        fun get(): T? = value?.takeIf { clock.currentTimeMillis() - setAt < lifetime.inWholeMilliseconds }

        @Synchronized
        fun set(value: T?) {
            this.value = value
            setAt = clock.currentTimeMillis()
        }
    }
}
