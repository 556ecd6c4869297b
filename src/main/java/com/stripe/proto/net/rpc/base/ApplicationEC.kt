/*
 * Lists the RPC application error codes; it has one entry, value 0, which is also the adapter's
 * identity value.
 */
package com.stripe.proto.net.rpc.base

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** Application error code of an RPC answer. */
enum class ApplicationEC(
  override val value: Int,
) : WireEnum {
  APPLICATION_EC_INVALID(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ApplicationEC> = object : EnumAdapter<ApplicationEC>(ApplicationEC::class, PROTO_3, APPLICATION_EC_INVALID) {
      override fun fromValue(value: Int): ApplicationEC? = ApplicationEC.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): ApplicationEC? = entries.find { it.value == value }
  }
}
