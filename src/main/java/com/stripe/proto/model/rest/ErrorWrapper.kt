/*
 * Wraps one ErrorResponse under tag 1, the shape CreateRefundResponse uses for decline_response; a
 * null error means tag 1 was absent.
 */
package com.stripe.proto.model.rest

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** The payments API's error, as its answers carry it. */
class ErrorWrapper(
  @field:WireField(tag = 1, adapter = "com.stripe.proto.model.rest.ErrorResponse#ADAPTER")
  @JvmField
  val error: ErrorResponse? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ErrorWrapper, ErrorWrapper.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.error = error
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<ErrorWrapper, Builder>() {
    @JvmField
    var error: ErrorResponse? = null

    /**
     * Builds with the current error and any unknown bytes carried over from newBuilder.
     */
    override fun build(): ErrorWrapper = ErrorWrapper(error, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ErrorWrapper> = ProtoAdapter.newMessageAdapter(ErrorWrapper::class.java)
  }
}
