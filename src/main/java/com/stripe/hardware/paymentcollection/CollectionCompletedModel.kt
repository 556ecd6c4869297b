package com.stripe.hardware.paymentcollection

/**
 * How a collection ended, as the reader reports it.
 */
data class CollectionCompletedModel(
  val result: PaymentCollectionResultType,
  val transactionType: TransactionType,
  val skipUiReset: Boolean = false,
  val timeoutResultDetails: PaymentCollectionTimeoutResultDetails = PaymentCollectionTimeoutResultDetails(),
)
