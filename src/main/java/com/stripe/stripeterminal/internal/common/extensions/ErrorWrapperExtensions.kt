package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.proto.model.sdk.Error
import com.stripe.stripeterminal.external.api.ApiError
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.serialization.InnerError

/**
 * The exception of a payments API answer: a decline, with the API's error, where the answer holds
 * one; else an API error that names [error] when the answer has it.
 */
internal fun ErrorWrapper?.convertJackRabbitErrorToTerminalException(error: Error?): TerminalException {
    val response = this?.error
        ?: return TerminalException(TerminalErrorCode.STRIPE_API_ERROR, "The payments API answered with neither a result nor a decline: $error")
    return TerminalException(
        TerminalErrorCode.DECLINED_BY_STRIPE_API,
        response.message ?: "The payments API declined the request",
        apiError = ApiError(InnerError(code = response.code, declineCode = response.decline_code, message = response.message)),
    )
}
