package com.stripe.stripeterminal.internal.common.log

import com.stripe.stripeterminal.external.models.PaymentIntent

/**
 * The answer to an SDK call as it is logged.
 */
internal data class SdkResponse(val id: String?, val status: String?) {
    companion object {
        fun success(intent: PaymentIntent) = SdkResponse(intent.id, intent.status?.name)
    }
}
