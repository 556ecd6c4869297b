package com.stripe.stripeterminal.log

/**
 * How much the SDK logs.
 */
enum class LogLevel {
  NONE,
  VERBOSE,
  INFO,
  WARNING,
  ERROR,
}
