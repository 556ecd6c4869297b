/*
 * Numbers the card choice selection steps 0 through 6 for the wire, with 0 as the unspecified
 * default, and supplies a proto3 Wire codec for them.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** The card choice selection operations that a health metric names. */
enum class CardChoiceSelection(
  override val value: Int,
) : WireEnum {
  /**
   * Each number is what gets encoded, so an existing constant's value must not be changed or
   * reused.
   */
  CARD_CHOICE_SELECTION_UNSPECIFIED(0),
  CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_CHOICE_BUTTON(1),
  CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_MANUAL_SELECTION(2),
  CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PAYMENT_CONFIRMATION(3),
  CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PIN(4),
  CARD_CHOICE_SELECTION_PAYMENT_CONFIRMATION(5),
  CARD_CHOICE_SELECTION_TRANSACTION_COMPLETED(6);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CardChoiceSelection> = object : EnumAdapter<CardChoiceSelection>(CardChoiceSelection::class, PROTO_3, CARD_CHOICE_SELECTION_UNSPECIFIED) {
      override fun fromValue(value: Int): CardChoiceSelection? = CardChoiceSelection.fromValue(value)
    }

    /**
     * Scans entries by number: 4 gives CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PIN, and 7
     * or any other undefined number gives null.
     */
    @JvmStatic
    fun fromValue(value: Int): CardChoiceSelection? = entries.find { it.value == value }
  }
}
