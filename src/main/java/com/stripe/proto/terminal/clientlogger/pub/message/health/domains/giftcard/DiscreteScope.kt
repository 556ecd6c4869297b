/*
 * Holds two gift card error counters, operation_error under tag 1 and unexpected_error under tag
 * 2, each a HealthCounter message encoded through that type's adapter. It is built like the other
 * scopes: newBuilder copies both counters and the unknown bytes, and build() returns a fresh
 * message.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthCounter
import okio.ByteString

/** The giftcard domain's discrete events, each a counter. */
class DiscreteScope(
  @field:WireField(tag = 1, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.HealthCounter#ADAPTER")
  @JvmField
  val operation_error: HealthCounter? = null,
  @field:WireField(tag = 2, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.HealthCounter#ADAPTER")
  @JvmField
  val unexpected_error: HealthCounter? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DiscreteScope, DiscreteScope.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.operation_error = operation_error
    it.unexpected_error = unexpected_error
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<DiscreteScope, Builder>() {
    @JvmField
    var operation_error: HealthCounter? = null

    @JvmField
    var unexpected_error: HealthCounter? = null

    /**
     * Arguments follow the constructor order, operation_error then unexpected_error, so swapping
     * them would swap the tags the counters are written under.
     */
    override fun build(): DiscreteScope = DiscreteScope(operation_error, unexpected_error, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DiscreteScope> = ProtoAdapter.newMessageAdapter(DiscreteScope::class.java)
  }
}
