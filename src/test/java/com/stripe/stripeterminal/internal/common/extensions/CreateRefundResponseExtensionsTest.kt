/*
 * Checks toResult on CreateRefundResponse across four shapes: a succeeded refund, a failed refund
 * with a reason, a decline response and an empty response. Success carries the refund itself. Each
 * of the other three gives an Error whose TerminalException is inspected for its message, error
 * code or decline code.
 */
package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.proto.api.sdk.CreateRefundResponse
import com.stripe.proto.model.rest.ErrorResponse
import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.proto.model.rest.Refund
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.internal.common.extensions.CreateRefundResponseExtensions.CreateRefundResponseResult
import com.stripe.stripeterminal.internal.common.extensions.CreateRefundResponseExtensions.toResult
import org.junit.Assert.assertEquals
import org.junit.Test

/** A refund answer becomes the refund, or the exception of its failure or decline. */
class CreateRefundResponseExtensionsTest {
    @Test
    fun aRefundSucceedsFailsOrIsDeclined() {
        val done = CreateRefundResponse(refund = Refund(id = "re_1", amount = 500, currency = "usd", status = "succeeded")).toResult()
        assertEquals("re_1", (done as CreateRefundResponseResult.Success).refund.id)

        // A refund object can still be an error: status failed yields Error, and its
        // failure_reason becomes the exception's message.
        val failed = CreateRefundResponse(refund = Refund(id = "re_2", status = "failed", failure_reason = "expired_or_canceled_card")).toResult()
        assertEquals("expired_or_canceled_card", (failed as CreateRefundResponseResult.Error).exception.errorMessage)

        // The decline_code in the wrapped ErrorResponse is expected on apiError, and the error
        // code becomes DECLINED_BY_STRIPE_API.
        val declined = CreateRefundResponse(decline_response = ErrorWrapper(ErrorResponse(message = "No.", decline_code = "do_not_honor"))).toResult()
        val exception = (declined as CreateRefundResponseResult.Error).exception
        assertEquals(TerminalErrorCode.DECLINED_BY_STRIPE_API, exception.errorCode)
        assertEquals("do_not_honor", exception.apiError?.declineCode)
        // A response with neither a refund nor a decline falls back to the generic
        // STRIPE_API_ERROR code.
        assertEquals(TerminalErrorCode.STRIPE_API_ERROR, (CreateRefundResponse().toResult() as CreateRefundResponseResult.Error).exception.errorCode)
    }
}
