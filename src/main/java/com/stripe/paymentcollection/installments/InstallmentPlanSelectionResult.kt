package com.stripe.paymentcollection.installments

/**
 * The installment plan the cardholder chose.
 */
class InstallmentPlanSelectionResult
