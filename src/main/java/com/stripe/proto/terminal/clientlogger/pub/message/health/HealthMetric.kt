package com.stripe.proto.terminal.clientlogger.pub.message.health

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import okio.ByteString

/** One health metric of the SDK: the domain it belongs to, with the one scope field it sets. */
class HealthMetric(
  @field:WireField(tag = 1, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain#ADAPTER")
  @JvmField
  val offline: OfflineDomain? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HealthMetric, HealthMetric.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.offline = offline
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<HealthMetric, Builder>() {
    @JvmField
    var offline: OfflineDomain? = null

    override fun build(): HealthMetric = HealthMetric(offline, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<HealthMetric> = ProtoAdapter.newMessageAdapter(HealthMetric::class.java)
  }
}
