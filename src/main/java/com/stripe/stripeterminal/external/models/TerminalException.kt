package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.api.ApiError

/**
 * The error every SDK operation fails with; [apiError] is the payments API's answer when it refused the request.
 */
class TerminalException @JvmOverloads constructor(
  val errorCode: TerminalErrorCode,
  val errorMessage: String,
  cause: Throwable? = null,
  val apiError: ApiError? = null,
) : Exception(errorMessage, cause)
