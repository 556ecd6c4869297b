package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class Donation(
  override val value: Int,
) : WireEnum {
  DONATION_UNSPECIFIED(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Donation> = object : EnumAdapter<Donation>(Donation::class, PROTO_3, DONATION_UNSPECIFIED) {
      override fun fromValue(value: Int): Donation? = Donation.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): Donation? = entries.find { it.value == value }
  }
}
