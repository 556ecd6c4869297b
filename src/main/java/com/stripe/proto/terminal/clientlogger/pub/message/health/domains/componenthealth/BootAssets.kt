/*
 * Maps wire integers to this feature's operation constants for a Wire proto3 codec; the single
 * constant is the unspecified value 0.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class BootAssets(
  override val value: Int,
) : WireEnum {
  BOOT_ASSETS_UNSPECIFIED(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BootAssets> = object : EnumAdapter<BootAssets>(BootAssets::class, PROTO_3, BOOT_ASSETS_UNSPECIFIED) {
      override fun fromValue(value: Int): BootAssets? = BootAssets.fromValue(value)
    }

    /**
     * Adding a constant needs only a new entry with a unique value, because this lookup scans
     * entries rather than listing cases.
     */
    @JvmStatic
    fun fromValue(value: Int): BootAssets? = entries.find { it.value == value }
  }
}
