/*
 * Holds three optional 64-bit counters about offline storage, tags 1 to 3, which the companion
 * adapter encodes and decodes from their @WireField annotations. A field left null is absent on
 * the wire, which is not the same as zero. newBuilder copies all three plus the unknown bytes, so
 * a changed copy can be built without touching the original.
 */
package com.stripe.proto.api.sdk

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** The payments kept while offline: their total size, the limit, and when the oldest was made (epoch ms). */
class OfflineStats(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
  @JvmField
  val oldest_created_at: Long? = null,
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
  @JvmField
  val limit: Long? = null,
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64")
  @JvmField
  val total_size: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<OfflineStats, OfflineStats.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.oldest_created_at = oldest_created_at
    it.limit = limit
    it.total_size = total_size
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<OfflineStats, Builder>() {
    @JvmField
    var oldest_created_at: Long? = null

    @JvmField
    var limit: Long? = null

    @JvmField
    var total_size: Long? = null

    /**
     * The argument order must follow the constructor: oldest_created_at, limit, total_size, then
     * the unknown bytes.
     */
    override fun build(): OfflineStats = OfflineStats(oldest_created_at, limit, total_size, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OfflineStats> = ProtoAdapter.newMessageAdapter(OfflineStats::class.java)
  }
}
