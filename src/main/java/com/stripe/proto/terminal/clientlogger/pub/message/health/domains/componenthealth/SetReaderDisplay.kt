/*
 * Defines a proto3 Wire enum for this feature's operations, with only the unspecified value 0
 * given a constant.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class SetReaderDisplay(
  override val value: Int,
) : WireEnum {
  SET_READER_DISPLAY_UNSPECIFIED(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SetReaderDisplay> = object : EnumAdapter<SetReaderDisplay>(SetReaderDisplay::class, PROTO_3, SET_READER_DISPLAY_UNSPECIFIED) {
      override fun fromValue(value: Int): SetReaderDisplay? = SetReaderDisplay.fromValue(value)
    }

    /**
     * Searches entries by number: 0 gives SET_READER_DISPLAY_UNSPECIFIED, and any number without a
     * constant gives null.
     */
    @JvmStatic
    fun fromValue(value: Int): SetReaderDisplay? = entries.find { it.value == value }
  }
}
