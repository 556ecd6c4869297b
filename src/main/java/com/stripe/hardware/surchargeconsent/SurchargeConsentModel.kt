package com.stripe.hardware.surchargeconsent

import com.stripe.currency.Amount

/**
 * The surcharge the cardholder consents to.
 */
data class SurchargeConsentModel(
  val amount: Amount,
  val amountSurcharge: Amount,
  val consentNotice: String?,
)
