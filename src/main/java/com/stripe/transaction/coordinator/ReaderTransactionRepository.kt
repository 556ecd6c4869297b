package com.stripe.transaction.coordinator

/**
 * Told when the reader's transaction was cancelled or timed out.
 */
interface ReaderTransactionRepository {
  fun onCancelled()

  fun onTimeout()
}
