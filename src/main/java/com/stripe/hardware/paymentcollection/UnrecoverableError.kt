/*
 * Names the errors that end a collection and derives one from a collection result.
 */
package com.stripe.hardware.paymentcollection

/**
 * An error that ends the collection.
 */
enum class UnrecoverableError {
  DEVICE_FAILURE,
  API_ERROR,
  ;

  companion object {
    /**
     * Only COLLECT_PAYMENT_METHOD_API_ERROR gives API_ERROR; any other type, SUCCESS included,
     * gives DEVICE_FAILURE.
     */
    fun fromPaymentCollectionResultType(type: PaymentCollectionResultType): UnrecoverableError =
      if (type == PaymentCollectionResultType.COLLECT_PAYMENT_METHOD_API_ERROR) API_ERROR else DEVICE_FAILURE
  }
}
