package com.stripe.hardware.paymentcollection

/**
 * What a collection is for.
 */
enum class TransactionType {
  PAYMENT,
}
