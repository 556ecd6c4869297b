/*
 * Lists the network failure kinds as proto3 enum constants with fixed wire numbers, and maps a
 * wire number back to its constant through fromValue, which the ADAPTER calls when decoding.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Enum for network failure types
 */
enum class FailureType(
  override val `value`: Int,
) : WireEnum {
  FAILURE_TYPE_UNSPECIFIED(0),
  FAILURE_TYPE_UNKNOWN(1),
  FAILURE_TYPE_DNS_FAILURE(2),
  FAILURE_TYPE_CONNECT_FAILURE(3),
  FAILURE_TYPE_TLS_FAILURE(4),
  FAILURE_TYPE_TIMEOUT(5),
  FAILURE_TYPE_CONNECTION_DROPPED(6),
  FAILURE_TYPE_PROTOCOL_ERROR(7),
  FAILURE_TYPE_CANCELLED(8),
  FAILURE_TYPE_HTTP_ERROR(9),
  FAILURE_TYPE_PROXY(10),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FailureType> = object : EnumAdapter<FailureType>(
      FailureType::class, 
      Syntax.PROTO_3, 
      FAILURE_TYPE_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): FailureType? = FailureType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): FailureType? = when (value) {
      0 -> FAILURE_TYPE_UNSPECIFIED
      1 -> FAILURE_TYPE_UNKNOWN
      2 -> FAILURE_TYPE_DNS_FAILURE
      3 -> FAILURE_TYPE_CONNECT_FAILURE
      4 -> FAILURE_TYPE_TLS_FAILURE
      5 -> FAILURE_TYPE_TIMEOUT
      6 -> FAILURE_TYPE_CONNECTION_DROPPED
      7 -> FAILURE_TYPE_PROTOCOL_ERROR
      8 -> FAILURE_TYPE_CANCELLED
      9 -> FAILURE_TYPE_HTTP_ERROR
      10 -> FAILURE_TYPE_PROXY
      else -> null
    }
  }
}
