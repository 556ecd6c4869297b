package com.stripe.stripeterminal.external.models

/**
 * A payment method type as the payments API names it.
 */
enum class PaymentMethodType(val typeName: String) {
  CARD_PRESENT("card_present"),
  INTERAC_PRESENT("interac_present"),
  WECHAT_PAY("wechat_pay"),
  ;

  companion object {
    @JvmStatic
    fun fromTypeName(typeName: String): PaymentMethodType? = entries.firstOrNull { it.typeName == typeName }
  }
}
