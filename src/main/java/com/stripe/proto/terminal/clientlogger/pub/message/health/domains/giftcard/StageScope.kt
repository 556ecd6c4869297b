/*
 * Holds two gift card timings as HealthTimer messages: end_to_end_duration under tag 1 and
 * network_call_duration under tag 2. Each carries a millisecond duration and an outcome, and
 * either may be null, in which case it is not encoded.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthTimer
import okio.ByteString

/** The giftcard domain's stages, each a timer. */
class StageScope(
  @field:WireField(tag = 1, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.HealthTimer#ADAPTER")
  @JvmField
  val end_to_end_duration: HealthTimer? = null,
  @field:WireField(tag = 2, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.HealthTimer#ADAPTER")
  @JvmField
  val network_call_duration: HealthTimer? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StageScope, StageScope.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies both timers and the unknown bytes into a new Builder; changing that Builder's vars
   * leaves this message as it was.
   */
  override fun newBuilder(): Builder = Builder().also {
    it.end_to_end_duration = end_to_end_duration
    it.network_call_duration = network_call_duration
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<StageScope, Builder>() {
    @JvmField
    var end_to_end_duration: HealthTimer? = null

    @JvmField
    var network_call_duration: HealthTimer? = null

    /**
     * Passes end-to-end first and network second, matching the constructor's parameter order.
     */
    override fun build(): StageScope = StageScope(end_to_end_duration, network_call_duration, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StageScope> = ProtoAdapter.newMessageAdapter(StageScope::class.java)
  }
}
