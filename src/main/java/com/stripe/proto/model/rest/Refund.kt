/*
 * Describes a refund with five optional fields, tags 1 to 5: id, currency, status and
 * failure_reason as strings, and amount as a 64-bit integer. The reflective companion adapter
 * reads them through the @WireField annotations and builds decoded instances through the nested
 * Builder, so each Builder field must keep the name of its message field. newBuilder copies all
 * five fields plus the unknown bytes.
 */
package com.stripe.proto.model.rest

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** A refund of the payments API. */
class Refund(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val id: String? = null,
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
  @JvmField
  val amount: Long? = null,
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val currency: String? = null,
  @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val status: String? = null,
  @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val failure_reason: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Refund, Refund.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.id = id
    it.amount = amount
    it.currency = currency
    it.status = status
    it.failure_reason = failure_reason
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<Refund, Builder>() {
    @JvmField
    var id: String? = null

    @JvmField
    var amount: Long? = null

    @JvmField
    var currency: String? = null

    @JvmField
    var status: String? = null

    @JvmField
    var failure_reason: String? = null

    /**
     * The argument order follows the constructor; swapping two of the string arguments would still
     * compile but would put the values in the wrong fields.
     */
    override fun build(): Refund = Refund(id, amount, currency, status, failure_reason, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Refund> = ProtoAdapter.newMessageAdapter(Refund::class.java)
  }
}
