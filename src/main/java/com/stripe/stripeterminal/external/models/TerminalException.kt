package com.stripe.stripeterminal.external.models

/**
 * The error every SDK operation fails with.
 */
class TerminalException @JvmOverloads constructor(
  val errorCode: TerminalErrorCode,
  val errorMessage: String,
  cause: Throwable? = null,
) : Exception(errorMessage, cause)
