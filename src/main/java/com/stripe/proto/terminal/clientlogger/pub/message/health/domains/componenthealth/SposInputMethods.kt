/*
 * Gives this feature's operation numbers a Kotlin enum and a proto3 Wire adapter; only the
 * unspecified value 0 is defined.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class SposInputMethods(
  override val value: Int,
) : WireEnum {
  SPOS_INPUT_METHODS_UNSPECIFIED(0);

  companion object {
    /**
     * SPOS_INPUT_METHODS_UNSPECIFIED serves as the identity value, the one a proto3 field of this
     * type holds when absent.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<SposInputMethods> = object : EnumAdapter<SposInputMethods>(SposInputMethods::class, PROTO_3, SPOS_INPUT_METHODS_UNSPECIFIED) {
      override fun fromValue(value: Int): SposInputMethods? = SposInputMethods.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): SposInputMethods? = entries.find { it.value == value }
  }
}
