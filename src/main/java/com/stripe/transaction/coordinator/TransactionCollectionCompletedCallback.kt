package com.stripe.transaction.coordinator

/**
 * Told when a payment collection is over, whatever its result.
 */
fun interface TransactionCollectionCompletedCallback {
  fun onCollectionCompleted()
}
