package com.stripe.stripeterminal.external.models

/**
 * The codes a [TerminalException] carries.
 */
enum class TerminalErrorCode {
  CANCELED,
  CANCEL_FAILED,
  CANCELED_BY_READER,
  CONFIRM_INVALID_PAYMENT_INTENT,
  CONNECTION_TOKEN_PROVIDER_ERROR,
  DECLINED_BY_STRIPE_API,
  INVALID_SURCHARGE_PARAMETER,
  NOT_CONNECTED_TO_READER,
  STRIPE_API_CONNECTION_ERROR,
  STRIPE_API_ERROR,
  TAP_TO_PAY_UNSUPPORTED_ANDROID_VERSION,
  TAP_TO_PAY_UNSUPPORTED_DEVICE,
  UNEXPECTED_SDK_ERROR,
  ;

  /** The code as logs and metrics name it. */
  fun toLogString(): String = name.lowercase()
}
