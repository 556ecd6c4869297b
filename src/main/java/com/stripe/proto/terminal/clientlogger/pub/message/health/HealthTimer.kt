/*
 * Records one timing as a Wire message: a duration in milliseconds, encoded as int64 under tag 1,
 * and an outcome string under tag 2. Either may be null and is then left out of the encoding.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** A health timer: how long the stage a scope field names took, and how it ended. */
class HealthTimer(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
  @JvmField
  val duration_ms: Long? = null,
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val outcome: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HealthTimer, HealthTimer.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies both fields and the unknown-field bytes, so build() on the result gives an equal timer.
   */
  override fun newBuilder(): Builder = Builder().also {
    it.duration_ms = duration_ms
    it.outcome = outcome
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<HealthTimer, Builder>() {
    @JvmField
    var duration_ms: Long? = null

    @JvmField
    var outcome: String? = null

    override fun build(): HealthTimer = HealthTimer(duration_ms, outcome, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<HealthTimer> = ProtoAdapter.newMessageAdapter(HealthTimer::class.java)
  }
}
