/*
 * Defines a Wire proto3 enum whose only constant is the unspecified value 0, with an adapter that
 * reads and writes it as an integer.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class PartialAuthorization(
  override val value: Int,
) : WireEnum {
  PARTIAL_AUTHORIZATION_UNSPECIFIED(0);

  companion object {
    /**
     * PARTIAL_AUTHORIZATION_UNSPECIFIED is the identity value, what a proto3 field of this type
     * holds when it is absent from the bytes.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PartialAuthorization> = object : EnumAdapter<PartialAuthorization>(PartialAuthorization::class, PROTO_3, PARTIAL_AUTHORIZATION_UNSPECIFIED) {
      override fun fromValue(value: Int): PartialAuthorization? = PartialAuthorization.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): PartialAuthorization? = entries.find { it.value == value }
  }
}
