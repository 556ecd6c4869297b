package com.stripe.stripeterminal.external.models

/**
 * Whether the cardholder is asked to consent to a surcharge.
 */
enum class SurchargeConsentCollection {
  DISABLED,
  ENABLED,
}
