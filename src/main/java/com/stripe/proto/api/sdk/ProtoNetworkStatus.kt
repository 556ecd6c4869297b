/*
 * Maps three network states to the wire numbers 0, 1 and 2, with an adapter that converts between
 * them.
 */
package com.stripe.proto.api.sdk

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** Whether the SDK reaches the payments API, as the reader is told. */
enum class ProtoNetworkStatus(override val value: Int) : WireEnum {
  NETWORK_STATUS_UNKNOWN(0),
  NETWORK_STATUS_ONLINE(1),
  NETWORK_STATUS_OFFLINE(2);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ProtoNetworkStatus> = object : EnumAdapter<ProtoNetworkStatus>(ProtoNetworkStatus::class, PROTO_3, NETWORK_STATUS_UNKNOWN) {
      // Scans entries in order; a number that no entry has, such as 3, yields null.
      override fun fromValue(value: Int): ProtoNetworkStatus? = entries.find { it.value == value }
    }
  }
}
