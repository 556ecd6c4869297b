/*
 * Groups the passthrough metrics into a counter scope under tag 1 and a timer scope under tag 2,
 * both optional and encoded through ADAPTER. The tags are fixed in the annotations, so changing
 * one would make bytes written earlier decode into the wrong field or into unknown fields.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.passthrough

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** The passthrough health metrics: one scope of them is set. */
class PassthroughDomain(
  @field:WireField(tag = 1, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.passthrough.DiscreteScope#ADAPTER")
  @JvmField
  val discrete: DiscreteScope? = null,
  @field:WireField(tag = 2, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.passthrough.StageScope#ADAPTER")
  @JvmField
  val stage: StageScope? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PassthroughDomain, PassthroughDomain.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.discrete = discrete
    it.stage = stage
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<PassthroughDomain, Builder>() {
    @JvmField
    var discrete: DiscreteScope? = null

    @JvmField
    var stage: StageScope? = null

    /**
     * Builds a new domain from the Builder's current discrete and stage values and its collected
     * unknown bytes.
     */
    override fun build(): PassthroughDomain = PassthroughDomain(discrete, stage, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PassthroughDomain> = ProtoAdapter.newMessageAdapter(PassthroughDomain::class.java)
  }
}
