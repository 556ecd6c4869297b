/*
 * Carries one error from the payments API as four optional fields: a message, a code and a decline
 * code (string tags 1 to 3), and the refund it concerns (tag 4, a nested Refund). The reflective
 * companion adapter encodes and decodes them from the @WireField annotations and fills the nested
 * Builder on decode. newBuilder copies all four fields plus the unknown bytes.
 */
package com.stripe.proto.model.rest

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** The payments API's error: its message and codes, and the refund it concerns. */
class ErrorResponse(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val message: String? = null,
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val code: String? = null,
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val decline_code: String? = null,
  @field:WireField(tag = 4, adapter = "com.stripe.proto.model.rest.Refund#ADAPTER")
  @JvmField
  val refund: Refund? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ErrorResponse, ErrorResponse.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.message = message
    it.code = code
    it.decline_code = decline_code
    // This shares the same Refund instance instead of copying it; Refund's fields are vals, so the
    // copy cannot change it.
    it.refund = refund
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<ErrorResponse, Builder>() {
    @JvmField
    var message: String? = null

    @JvmField
    var code: String? = null

    @JvmField
    var decline_code: String? = null

    @JvmField
    var refund: Refund? = null

    override fun build(): ErrorResponse = ErrorResponse(message, code, decline_code, refund, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ErrorResponse> = ProtoAdapter.newMessageAdapter(ErrorResponse::class.java)
  }
}
