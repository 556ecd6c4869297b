package com.stripe.transaction.coordinator

/**
 * Receives what the cardholder or merchant does on the reader's screen.
 */
interface TransactionUserActionListener {
  fun onTransactionUserAction(action: TransactionUserAction)
}
