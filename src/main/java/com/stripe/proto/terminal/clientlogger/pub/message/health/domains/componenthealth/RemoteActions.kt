/*
 * Gives this feature's operation numbers a proto3 Wire enum codec; 0, the unspecified value, is
 * the single constant.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class RemoteActions(
  override val value: Int,
) : WireEnum {
  REMOTE_ACTIONS_UNSPECIFIED(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RemoteActions> = object : EnumAdapter<RemoteActions>(RemoteActions::class, PROTO_3, REMOTE_ACTIONS_UNSPECIFIED) {
      override fun fromValue(value: Int): RemoteActions? = RemoteActions.fromValue(value)
    }

    /**
     * Matches by wire number over entries, so a new constant with a unique value is found without
     * further changes here.
     */
    @JvmStatic
    fun fromValue(value: Int): RemoteActions? = entries.find { it.value == value }
  }
}
