/*
 * Names the phases of a network request as a proto3 enum, each tied to its wire number, and lets
 * ADAPTER turn those numbers into constants through fromValue.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

public enum class RequestPhase(
  public override val `value`: Int,
) : WireEnum {
  /**
   * Value 0 is the proto3 default and is given to the adapter as its identity constant.
   */
  REQUEST_PHASE_UNSPECIFIED(0),
  REQUEST_PHASE_DNS(1),
  REQUEST_PHASE_CONNECT(2),
  REQUEST_PHASE_TLS(3),
  REQUEST_PHASE_REQUEST(4),
  REQUEST_PHASE_RESPONSE_HEADERS(5),
  REQUEST_PHASE_RESPONSE_BODY(6),
  REQUEST_PHASE_PROXY(7),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RequestPhase> = object : EnumAdapter<RequestPhase>(
      RequestPhase::class,
      Syntax.PROTO_3,
      REQUEST_PHASE_UNSPECIFIED
    ) {
      protected override fun fromValue(value: Int): RequestPhase? = RequestPhase.fromValue(value)
    }

    /**
     * Returns null for any number outside 0 to 7 rather than throwing, so callers must handle
     * values they do not recognise.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): RequestPhase? = when (value) {
      0 -> REQUEST_PHASE_UNSPECIFIED
      1 -> REQUEST_PHASE_DNS
      2 -> REQUEST_PHASE_CONNECT
      3 -> REQUEST_PHASE_TLS
      4 -> REQUEST_PHASE_REQUEST
      5 -> REQUEST_PHASE_RESPONSE_HEADERS
      6 -> REQUEST_PHASE_RESPONSE_BODY
      7 -> REQUEST_PHASE_PROXY
      else -> null
    }
  }
}
