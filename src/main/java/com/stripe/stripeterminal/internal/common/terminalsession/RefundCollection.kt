/*
 * Marks an operation whose refundParams onSuccess saves as previousRefundParams.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.models.ProcessRefundParameters

internal interface RefundCollection {

    val refundParams: ProcessRefundParameters
}
