package com.stripe.stripeterminal.external.models

import com.stripe.currency.Amount
import com.stripe.stripeterminal.external.json.GiftCardOperationSerializer
import kotlinx.serialization.Serializable

/**
 * A gift card operation of the payments API, with the card's balance after it.
 */
@Serializable(with = GiftCardOperationSerializer::class)
data class GiftCardOperation(
  val id: String,
  val giftCardId: String,
  val livemode: Boolean,
  val created: Long,
  val completedAt: Long?,
  val onBehalfOf: String?,
  val status: GiftCardStatus,
  val balance: Amount?,
  val type: GiftCardOperationType,
  val failureCode: String?,
)

enum class GiftCardOperationType { ACTIVATION, RELOAD, CASHOUT, BALANCE_CHECK }

enum class GiftCardStatus { SUCCEEDED, FAILED }
