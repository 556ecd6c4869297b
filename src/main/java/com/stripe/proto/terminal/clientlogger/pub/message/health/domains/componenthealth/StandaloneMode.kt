/*
 * Maps wire integers to this feature's operation constants for a proto3 Wire codec; 0, the
 * unspecified value, is the one constant.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class StandaloneMode(
  override val value: Int,
) : WireEnum {
  STANDALONE_MODE_UNSPECIFIED(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StandaloneMode> = object : EnumAdapter<StandaloneMode>(StandaloneMode::class, PROTO_3, STANDALONE_MODE_UNSPECIFIED) {
      override fun fromValue(value: Int): StandaloneMode? = StandaloneMode.fromValue(value)
    }

    /**
     * Searches entries by number: 0 returns STANDALONE_MODE_UNSPECIFIED, and any other number,
     * such as 5, returns null.
     */
    @JvmStatic
    fun fromValue(value: Int): StandaloneMode? = entries.find { it.value == value }
  }
}
