/*
 * Gives this feature's operation numbers a Kotlin enum with a Wire proto3 codec; 0, the
 * unspecified value, is the one number defined.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class ApnUpdates(
  override val value: Int,
) : WireEnum {
  APN_UPDATES_UNSPECIFIED(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ApnUpdates> = object : EnumAdapter<ApnUpdates>(ApnUpdates::class, PROTO_3, APN_UPDATES_UNSPECIFIED) {
      override fun fromValue(value: Int): ApnUpdates? = ApnUpdates.fromValue(value)
    }

    /**
     * Scans entries for a matching number: 0 gives APN_UPDATES_UNSPECIFIED, and any other number
     * gives null.
     */
    @JvmStatic
    fun fromValue(value: Int): ApnUpdates? = entries.find { it.value == value }
  }
}
