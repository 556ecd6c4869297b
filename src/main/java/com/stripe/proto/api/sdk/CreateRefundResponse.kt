/*
 * Carries the answer to a refund request as three optional message fields, tags 1 to 3, each null
 * when absent; nothing here stops more than one of them from being set. newBuilder copies every
 * field and the unknown bytes into a fresh Builder, and build() turns them back into a message.
 */
package com.stripe.proto.api.sdk

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import com.stripe.proto.model.rest.Refund
import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.proto.model.sdk.Error
import okio.ByteString

/** The answer to a refund: the refund, or the decline or error it met. */
class CreateRefundResponse(
  @field:WireField(tag = 1, adapter = "com.stripe.proto.model.rest.Refund#ADAPTER")
  @JvmField
  val refund: Refund? = null,
  @field:WireField(tag = 2, adapter = "com.stripe.proto.model.rest.ErrorWrapper#ADAPTER")
  @JvmField
  val decline_response: ErrorWrapper? = null,
  @field:WireField(tag = 3, adapter = "com.stripe.proto.model.sdk.Error#ADAPTER")
  @JvmField
  val error: Error? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateRefundResponse, CreateRefundResponse.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.refund = refund
    it.decline_response = decline_response
    it.error = error
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<CreateRefundResponse, Builder>() {
    @JvmField
    var refund: Refund? = null

    @JvmField
    var decline_response: ErrorWrapper? = null

    @JvmField
    var error: Error? = null

    /**
     * Passes the fields in constructor order; buildUnknownFields() returns the bytes gathered by
     * addUnknownFields, so a newBuilder then build round trip keeps them.
     */
    override fun build(): CreateRefundResponse = CreateRefundResponse(refund, decline_response, error, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CreateRefundResponse> = ProtoAdapter.newMessageAdapter(CreateRefundResponse::class.java)
  }
}
