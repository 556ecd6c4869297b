package com.stripe.time

/**
 * The current time in epoch milliseconds.
 */
fun interface Clock {
  fun currentTimeMillis(): Long
}
