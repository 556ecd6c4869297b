/*
 * Gives this feature's operation numbers a Kotlin enum and a proto3 Wire codec; only the
 * unspecified value 0 has a constant.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class VerifoneOobeConfig(
  override val value: Int,
) : WireEnum {
  VERIFONE_OOBE_CONFIG_UNSPECIFIED(0);

  companion object {
    /**
     * The unspecified constant is the identity value, the one a proto3 field of this type takes
     * when it is missing from the encoded bytes.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<VerifoneOobeConfig> = object : EnumAdapter<VerifoneOobeConfig>(VerifoneOobeConfig::class, PROTO_3, VERIFONE_OOBE_CONFIG_UNSPECIFIED) {
      override fun fromValue(value: Int): VerifoneOobeConfig? = VerifoneOobeConfig.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): VerifoneOobeConfig? = entries.find { it.value == value }
  }
}
