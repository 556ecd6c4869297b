/*
 * Turns a CreateRefundResponse into a result that is either Success, holding an SDK Refund, or
 * Error, holding a TerminalException. A refund whose status is "failed" becomes an error whose
 * ErrorResponse carries both a message and the refund itself. Any other refund is converted by
 * ProtoConverter. A response with no refund becomes an error built from its decline_response and
 * error fields.
 */
package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.proto.api.sdk.CreateRefundResponse
import com.stripe.proto.model.rest.ErrorResponse
import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.proto.ProtoConverter

internal object CreateRefundResponseExtensions {

    fun CreateRefundResponse.toResult(): CreateRefundResponseResult {
        val refund = refund
        return when {
            // Failed
            refund != null && refund.status == "failed" -> {
                // A missing or empty failure_reason falls back to "Refund failed", so the message
                // is never blank.
                val errorMessage = refund.failure_reason
                    ?.takeIf { it.isNotEmpty() }
                    ?: "Refund failed"

                CreateRefundResponseResult.Error(
                    ErrorWrapper(ErrorResponse(message = errorMessage, refund = refund))
                        .convertJackRabbitErrorToTerminalException(null)
                )
            }

            // Success
            refund != null -> {
                CreateRefundResponseResult.Success(ProtoConverter.toSdkRefund(refund))
            }
            // failure
            else -> {
                CreateRefundResponseResult.Error(
                    decline_response.convertJackRabbitErrorToTerminalException(error)
                )
            }
        }
    }

    sealed class CreateRefundResponseResult {
        data class Success(val refund: Refund) : CreateRefundResponseResult()
        data class Error(val exception: TerminalException) : CreateRefundResponseResult()
    }
}
