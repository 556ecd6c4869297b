/*
 * Wraps the offline discrete scope under tag 1 as a Wire message. That scope declares no fields,
 * so whatever its bytes hold stays as unknown fields inside it.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** The offline mode's health metrics. */
class OfflineDomain(
  @field:WireField(tag = 1, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope#ADAPTER")
  @JvmField
  val discrete: DiscreteScope? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<OfflineDomain, OfflineDomain.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies the discrete scope and the unknown bytes; build() on the result yields an equal
   * message.
   */
  override fun newBuilder(): Builder = Builder().also {
    it.discrete = discrete
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<OfflineDomain, Builder>() {
    @JvmField
    var discrete: DiscreteScope? = null

    override fun build(): OfflineDomain = OfflineDomain(discrete, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OfflineDomain> = ProtoAdapter.newMessageAdapter(OfflineDomain::class.java)
  }
}
