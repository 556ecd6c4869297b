package com.stripe.hardware.paymentcollection

/**
 * How a screen the reader asked for ended: with a value, or canceled.
 */
sealed class Disposition<out T> {
  data class Completed<out T>(val value: T) : Disposition<T>()

  data class Canceled(val reason: Reason) : Disposition<Nothing>() {
    enum class Reason {
      USER_CANCELED,
    }
  }
}
