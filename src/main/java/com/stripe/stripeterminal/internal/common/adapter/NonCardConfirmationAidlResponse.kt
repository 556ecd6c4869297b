/*
 * Forwards non-card payment method data to the TtpClient's confirmation handler and returns its
 * AIDL response unchanged.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.cots.aidlservice.TtpHandleNonCardPaymentMethodConfirmationResponse
import com.stripe.cots.common.TtpClient
import com.stripe.transaction.NonCardPaymentMethodData

internal suspend fun TtpClient.nonCardConfirmationAidlResponse(
    data: NonCardPaymentMethodData
): TtpHandleNonCardPaymentMethodConfirmationResponse =
    handleNonCardPaymentMethodConfirmationResponse(data)
