/*
 * Carries a proxy span record with one known field, the uuid at tag 1, and keeps every other tag
 * as unknown bytes. The hand-written adapter treats an empty uuid as absent: sizing, forward
 * encoding and reverse encoding all skip it, and decode starts from an empty string. Equality and
 * hashing use both the uuid and the unknown bytes, while toString shows only the uuid.
 */
package com.stripe.proto.terminal.clientlogger.pub.api

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/** A client logger record (ProxySpanPb) of the SDK. Its [uuid] names it until it is sent; its other fields are kept as unknown fields. */
class ProxySpanPb(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
  val uuid: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProxySpanPb, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

  override fun equals(other: Any?): Boolean = other is ProxySpanPb && unknownFields == other.unknownFields && uuid == other.uuid

  override fun hashCode(): Int = unknownFields.hashCode() * 37 + uuid.hashCode()

  override fun toString(): String = "ProxySpanPb{uuid=$uuid}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ProxySpanPb> = object : ProtoAdapter<ProxySpanPb>(
      FieldEncoding.LENGTH_DELIMITED, ProxySpanPb::class, "type.googleapis.com/com.stripe.terminal.clientlogger.pub.api.ProxySpanPb", Syntax.PROTO_3, null,
    ) {
      override fun encodedSize(value: ProxySpanPb): Int =
        value.unknownFields.size + if (value.uuid != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.uuid) else 0

      // Tag 1 goes out before the unknown bytes; with an empty uuid only the unknown bytes are
      // written, so an entirely empty span encodes to zero bytes.
      override fun encode(writer: ProtoWriter, value: ProxySpanPb) {
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
        writer.writeBytes(value.unknownFields)
      }

      // This mirrors the forward encode: ReverseProtoWriter prepends, so the last write lands
      // first in the output.
      override fun encode(writer: ReverseProtoWriter, value: ProxySpanPb) {
        writer.writeBytes(value.unknownFields)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
      }

      override fun decode(reader: ProtoReader): ProxySpanPb {
        var uuid = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uuid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ProxySpanPb(uuid, unknownFields)
      }

      // Rebuilds the span from the uuid alone, so only tag 1 survives redaction.
      override fun redact(value: ProxySpanPb): ProxySpanPb = ProxySpanPb(value.uuid)
    }
  }
}
