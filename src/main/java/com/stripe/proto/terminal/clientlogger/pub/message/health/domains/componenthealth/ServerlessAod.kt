/*
 * Maps wire integers to this feature's operation constants for a proto3 Wire codec; the only
 * constant is the unspecified value 0.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class ServerlessAod(
  override val value: Int,
) : WireEnum {
  SERVERLESS_AOD_UNSPECIFIED(0);

  companion object {
    /**
     * The unspecified constant is the identity value that a proto3 field of this type decodes to
     * when it is missing.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<ServerlessAod> = object : EnumAdapter<ServerlessAod>(ServerlessAod::class, PROTO_3, SERVERLESS_AOD_UNSPECIFIED) {
      override fun fromValue(value: Int): ServerlessAod? = ServerlessAod.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): ServerlessAod? = entries.find { it.value == value }
  }
}
