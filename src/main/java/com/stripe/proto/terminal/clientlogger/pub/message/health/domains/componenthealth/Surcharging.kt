/*
 * Defines a proto3 Wire enum for this feature's operation numbers, with the unspecified value 0 as
 * its single constant.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class Surcharging(
  override val value: Int,
) : WireEnum {
  SURCHARGING_UNSPECIFIED(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Surcharging> = object : EnumAdapter<Surcharging>(Surcharging::class, PROTO_3, SURCHARGING_UNSPECIFIED) {
      override fun fromValue(value: Int): Surcharging? = Surcharging.fromValue(value)
    }

    /**
     * Linear search over entries, so a new constant with a unique value needs no change to this
     * lookup.
     */
    @JvmStatic
    fun fromValue(value: Int): Surcharging? = entries.find { it.value == value }
  }
}
