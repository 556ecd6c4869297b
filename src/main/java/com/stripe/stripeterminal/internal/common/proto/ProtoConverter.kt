package com.stripe.stripeterminal.internal.common.proto

import com.stripe.stripeterminal.external.models.Refund
import com.stripe.proto.model.rest.Refund as ProtoRefund

/** The SDK's models of the payments API's protobuf answers. */
internal object ProtoConverter {
    fun toSdkRefund(refund: ProtoRefund): Refund = Refund(refund.id, refund.amount, refund.currency, refund.status)
}
