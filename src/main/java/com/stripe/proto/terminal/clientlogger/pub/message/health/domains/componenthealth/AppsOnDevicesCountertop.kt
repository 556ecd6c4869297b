/*
 * Defines a Wire proto3 enum whose only constant is the unspecified value 0, with an adapter that
 * turns wire integers into constants and back.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class AppsOnDevicesCountertop(
  override val value: Int,
) : WireEnum {
  APPS_ON_DEVICES_COUNTERTOP_UNSPECIFIED(0);

  companion object {
    /**
     * The unspecified constant is passed as the identity value, the one a proto3 field of this
     * type holds when absent from the bytes.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<AppsOnDevicesCountertop> = object : EnumAdapter<AppsOnDevicesCountertop>(AppsOnDevicesCountertop::class, PROTO_3, APPS_ON_DEVICES_COUNTERTOP_UNSPECIFIED) {
      override fun fromValue(value: Int): AppsOnDevicesCountertop? = AppsOnDevicesCountertop.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): AppsOnDevicesCountertop? = entries.find { it.value == value }
  }
}
