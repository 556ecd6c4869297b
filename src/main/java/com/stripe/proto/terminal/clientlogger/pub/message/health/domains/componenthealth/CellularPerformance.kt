/*
 * Defines a Wire proto3 enum for this feature's operation numbers; so far only the unspecified
 * value 0 has a constant.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class CellularPerformance(
  override val value: Int,
) : WireEnum {
  CELLULAR_PERFORMANCE_UNSPECIFIED(0);

  companion object {
    /**
     * The unspecified constant is the identity, the value a proto3 field of this type takes when
     * missing from the bytes.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<CellularPerformance> = object : EnumAdapter<CellularPerformance>(CellularPerformance::class, PROTO_3, CELLULAR_PERFORMANCE_UNSPECIFIED) {
      override fun fromValue(value: Int): CellularPerformance? = CellularPerformance.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): CellularPerformance? = entries.find { it.value == value }
  }
}
