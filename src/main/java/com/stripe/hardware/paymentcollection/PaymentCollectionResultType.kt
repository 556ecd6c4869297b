/*
 * Lists the ways a payment collection can end; UnrecoverableError turns any of them into an error
 * that ends the collection.
 */
package com.stripe.hardware.paymentcollection

/**
 * How a payment collection ended.
 */
enum class PaymentCollectionResultType {
  SUCCESS,
  DEVICE_DECLINED,
  ONLINE_CONFIRMATION_DECLINED,
  ONLINE_CONFIRMATION_UNKNOWN_FAILURE,
  CANCELLED,
  DEVICE_FAILURE,
  TIMEOUT,
  SCA_NEEDED,
  NOT_FINISHED,
  COLLECT_PAYMENT_METHOD_API_ERROR,
}
