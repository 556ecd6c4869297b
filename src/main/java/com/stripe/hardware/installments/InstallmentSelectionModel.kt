package com.stripe.hardware.installments

/**
 * The installment plans offered on the reader.
 */
class InstallmentSelectionModel
