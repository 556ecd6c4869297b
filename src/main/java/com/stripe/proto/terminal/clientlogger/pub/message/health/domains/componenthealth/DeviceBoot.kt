/*
 * Gives this feature's operation numbers a proto3 Wire enum codec; the unspecified value 0 is the
 * only number with a constant.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class DeviceBoot(
  override val value: Int,
) : WireEnum {
  DEVICE_BOOT_UNSPECIFIED(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeviceBoot> = object : EnumAdapter<DeviceBoot>(DeviceBoot::class, PROTO_3, DEVICE_BOOT_UNSPECIFIED) {
      override fun fromValue(value: Int): DeviceBoot? = DeviceBoot.fromValue(value)
    }

    /**
     * Linear search over entries: 0 returns DEVICE_BOOT_UNSPECIFIED, and every other number
     * returns null.
     */
    @JvmStatic
    fun fromValue(value: Int): DeviceBoot? = entries.find { it.value == value }
  }
}
