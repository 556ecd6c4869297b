package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

/** The offline domain's discrete events. No counter of it is set here: its bytes are kept as unknown fields. */
class DiscreteScope(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DiscreteScope, DiscreteScope.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

  class Builder : Message.Builder<DiscreteScope, Builder>() {
    override fun build(): DiscreteScope = DiscreteScope(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DiscreteScope> = ProtoAdapter.newMessageAdapter(DiscreteScope::class.java)
  }
}
