package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class Forms(
  override val value: Int,
) : WireEnum {
  FORMS_UNSPECIFIED(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Forms> = object : EnumAdapter<Forms>(Forms::class, PROTO_3, FORMS_UNSPECIFIED) {
      override fun fromValue(value: Int): Forms? = Forms.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): Forms? = entries.find { it.value == value }
  }
}
