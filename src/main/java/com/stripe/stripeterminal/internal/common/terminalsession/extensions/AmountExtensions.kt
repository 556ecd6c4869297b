package com.stripe.stripeterminal.internal.common.terminalsession.extensions

import com.stripe.currency.Amount
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.transaction.TransactionRepository

/**
 * The amount the cardholder is shown while a payment method is collected for [intent].
 */
internal fun TransactionRepository.determineAmountToDisplayForCollection(
    intent: PaymentIntent,
    intentAmount: Amount,
): Amount = intentAmount
