package com.stripe.loggingmodels

import com.stripe.stripeterminal.external.models.TerminalErrorCode

/** How a timed stage ended, as a health timer records it. */
sealed class Outcome(val value: String) {
  data object Ok : Outcome("ok")

  data object Canceled : Outcome("canceled")

  data object GenericError : Outcome("generic_error")

  data class TerminalError(val errorCode: TerminalErrorCode) : Outcome(errorCode.name.lowercase())
}
