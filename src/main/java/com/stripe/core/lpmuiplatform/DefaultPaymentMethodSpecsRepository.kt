/*
 * Hands out the loader's own value flow rather than a copy, so collectors see each value the
 * loader publishes as it is published.
 */
package com.stripe.core.lpmuiplatform

import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpecs
import com.stripe.transaction.lpmuiplatform.PaymentMethodSpecsRepository
import kotlinx.coroutines.flow.StateFlow

/** The specs as [paymentMethodSpecsLoader] last loaded them. */
internal class DefaultPaymentMethodSpecsRepository(paymentMethodSpecsLoader: PaymentMethodSpecsLoader) : PaymentMethodSpecsRepository {
    override val paymentMethodSpecs: StateFlow<PaymentMethodSpecs?> = paymentMethodSpecsLoader.value
}
