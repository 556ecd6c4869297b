package com.stripe.transaction.payment

import com.stripe.proto.api.rest.RequestedPaymentMethod

/**
 * A collected payment method, as the confirm request sends it.
 */
abstract class Payment {
  var restSource: RequestedPaymentMethod = RequestedPaymentMethod()
    protected set
}
