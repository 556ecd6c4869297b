package com.stripe.transaction.lpmuiplatform

import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpecs
import kotlinx.coroutines.flow.StateFlow

/** The specs of the local payment methods the reader shows; null until known. */
interface PaymentMethodSpecsRepository {
    val paymentMethodSpecs: StateFlow<PaymentMethodSpecs?>
}
