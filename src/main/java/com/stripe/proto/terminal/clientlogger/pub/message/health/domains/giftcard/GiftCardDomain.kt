/*
 * Groups the gift card metrics into a discrete scope of counters under tag 1 and a stage scope of
 * timers under tag 2. The constructor takes either scope, both or neither. The adapter strings
 * name the giftcard package's DiscreteScope and StageScope, not the same-named classes in other
 * packages.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** The giftcard health metrics: one scope of them is set. */
class GiftCardDomain(
  @field:WireField(tag = 1, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.DiscreteScope#ADAPTER")
  @JvmField
  val discrete: DiscreteScope? = null,
  @field:WireField(tag = 2, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.StageScope#ADAPTER")
  @JvmField
  val stage: StageScope? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GiftCardDomain, GiftCardDomain.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies both scopes and the unknown bytes, so a round trip through the builder keeps every tag.
   */
  override fun newBuilder(): Builder = Builder().also {
    it.discrete = discrete
    it.stage = stage
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<GiftCardDomain, Builder>() {
    @JvmField
    var discrete: DiscreteScope? = null

    @JvmField
    var stage: StageScope? = null

    override fun build(): GiftCardDomain = GiftCardDomain(discrete, stage, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GiftCardDomain> = ProtoAdapter.newMessageAdapter(GiftCardDomain::class.java)
  }
}
