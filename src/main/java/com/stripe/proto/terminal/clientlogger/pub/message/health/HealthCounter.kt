/*
 * Carries a single optional 64-bit count at tag 1, which the reflective companion adapter encodes
 * and decodes from its @WireField annotation. A null count means tag 1 was absent, which is not
 * the same as a count of 0. newBuilder copies the count and the unknown bytes, so a changed copy
 * can be built.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** A health counter: how many times the event a scope field names happened. */
class HealthCounter(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
  @JvmField
  val count: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HealthCounter, HealthCounter.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.count = count
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<HealthCounter, Builder>() {
    @JvmField
    var count: Long? = null

    override fun build(): HealthCounter = HealthCounter(count, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<HealthCounter> = ProtoAdapter.newMessageAdapter(HealthCounter::class.java)
  }
}
