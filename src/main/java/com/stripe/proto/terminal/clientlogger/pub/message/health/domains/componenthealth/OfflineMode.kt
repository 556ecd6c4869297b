/*
 * Maps wire integers to this feature's operation constants through a proto3 Wire adapter; only 0,
 * the unspecified value, is defined.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class OfflineMode(
  override val value: Int,
) : WireEnum {
  OFFLINE_MODE_UNSPECIFIED(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OfflineMode> = object : EnumAdapter<OfflineMode>(OfflineMode::class, PROTO_3, OFFLINE_MODE_UNSPECIFIED) {
      override fun fromValue(value: Int): OfflineMode? = OfflineMode.fromValue(value)
    }

    /**
     * Linear search over entries: 0 returns OFFLINE_MODE_UNSPECIFIED, and any other number, such
     * as 2, returns null.
     */
    @JvmStatic
    fun fromValue(value: Int): OfflineMode? = entries.find { it.value == value }
  }
}
