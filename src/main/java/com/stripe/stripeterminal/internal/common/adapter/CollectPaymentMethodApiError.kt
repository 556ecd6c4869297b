/*
 * Signals a payment-method collection API error to the TtpClient's handler.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.cots.common.TtpClient

private suspend fun TtpClient.collectPaymentMethodApiError() {
    onCollectPaymentMethodApiError()
}
