/*
 * Carries one SDK health report as a Wire protobuf message with four optional nested domain
 * messages under tags 1 to 4: offline, gift card, passthrough and forms. ADAPTER encodes and
 * decodes it, and Wire builds that adapter by reflection from the WireField annotations. To change
 * a value, take newBuilder(), set its vars and call build(). That gives a new message and leaves
 * the original as it was. The constructor accepts any mix of domains, including none, and a null
 * domain is not written.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.GiftCardDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.passthrough.PassthroughDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.FormsDomain
import okio.ByteString

/** One health metric of the SDK: the domain it belongs to, with the one scope field it sets. */
class HealthMetric(
  @field:WireField(tag = 1, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain#ADAPTER")
  @JvmField
  val offline: OfflineDomain? = null,
  @field:WireField(tag = 2, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.GiftCardDomain#ADAPTER")
  @JvmField
  val gift_card: GiftCardDomain? = null,
  @field:WireField(tag = 3, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.passthrough.PassthroughDomain#ADAPTER")
  @JvmField
  val passthrough: PassthroughDomain? = null,
  @field:WireField(tag = 4, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.FormsDomain#ADAPTER")
  @JvmField
  val forms: FormsDomain? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HealthMetric, HealthMetric.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies every field and the bytes of tags this class does not declare, so a decoded metric
   * rebuilt from its builder re-encodes those tags unchanged.
   */
  override fun newBuilder(): Builder = Builder().also {
    it.offline = offline
    it.gift_card = gift_card
    it.passthrough = passthrough
    it.forms = forms
    it.addUnknownFields(unknownFields)
  }

  /**
   * Builder field names must match the message's, because the reflective adapter pairs them by
   * name.
   */
  class Builder : Message.Builder<HealthMetric, Builder>() {
    @JvmField
    var offline: OfflineDomain? = null

    @JvmField
    var gift_card: GiftCardDomain? = null

    @JvmField
    var passthrough: PassthroughDomain? = null

    @JvmField
    var forms: FormsDomain? = null

    override fun build(): HealthMetric = HealthMetric(offline, gift_card, passthrough, forms, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<HealthMetric> = ProtoAdapter.newMessageAdapter(HealthMetric::class.java)
  }
}
