/*
 * Passes a changed charge attempt straight on to the TtpClient's onChargeAttemptChanged handler.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.cots.common.TtpClient
import com.stripe.transaction.ChargeAttempt

private suspend fun TtpClient.chargeAttemptChanged(attempt: ChargeAttempt) {
    onChargeAttemptChanged(attempt)
}
