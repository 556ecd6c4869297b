package com.stripe.transaction

import com.stripe.currency.Amount
import com.stripe.stripeterminal.external.models.OfflineDetails

/**
 * Why a payment method is collected: for a payment, or again for strong customer authentication.
 */
sealed class PaymentMethodCollectionType {
  abstract val collectiblePaymentId: String
  abstract val amount: Amount

  data class Payment(
    override val collectiblePaymentId: String,
    override val amount: Amount,
  ) : PaymentMethodCollectionType()

  data class StrongCustomerAuthentication(
    override val collectiblePaymentId: String,
    val offlineDetails: OfflineDetails?,
    override val amount: Amount,
    val requirement: Requirement,
    val useStripeSdk: Boolean,
  ) : PaymentMethodCollectionType() {
    enum class Requirement {
      GENERIC,
    }
  }

  /** Card data read for the app itself, such as the card's NFC UID, with no payment. */
  data class Passthrough(
    override val collectiblePaymentId: String,
    override val amount: Amount,
    val passthroughType: PassthroughType,
  ) : PaymentMethodCollectionType() {
    enum class PassthroughType {
      NFC_UID,
    }
  }
}
