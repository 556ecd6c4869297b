/*
 * Keeps an RPC answer only as raw encoded bytes, with a hand-written adapter that parses no
 * fields. decode reads each tag into the unknown fields, both encode overloads write the stored
 * bytes unchanged, and encodedSize returns their length, which sizes the length prefix when this
 * message is nested. equals and hashCode look only at those bytes, and toString never includes
 * them.
 */
package com.stripe.proto.net.rpc.base

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/** The answer to an RPC (com.s.rpc.RpcClient). No field of it is read here: its bytes are kept as unknown fields. */
class RpcResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RpcResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

  override fun equals(other: Any?): Boolean = other is RpcResponse && unknownFields == other.unknownFields

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "RpcResponse{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RpcResponse> = object : ProtoAdapter<RpcResponse>(
      FieldEncoding.LENGTH_DELIMITED, RpcResponse::class, "type.googleapis.com/com.stripe.proto.net.rpc.base.RpcResponse", Syntax.PROTO_3, null,
    ) {
      override fun encodedSize(value: RpcResponse): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: RpcResponse) = writer.writeBytes(value.unknownFields)

      override fun encode(writer: ReverseProtoWriter, value: RpcResponse) = writer.writeBytes(value.unknownFields)

      override fun decode(reader: ProtoReader): RpcResponse = RpcResponse(reader.forEachTag(reader::readUnknownField))

      // Returns an empty message, so a redacted answer drops every byte it held.
      override fun redact(value: RpcResponse): RpcResponse = RpcResponse()
    }
  }
}
