package com.stripe.stripeterminal.external.models

/**
 * The kinds of reader the SDK connects to.
 */
enum class DeviceType {
  TAP_TO_PAY_DEVICE,
}
