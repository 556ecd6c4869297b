/*
 * Carries a proxy event record whose only decoded field is the uuid at tag 1; every other tag
 * passes through untouched as unknown bytes. An empty uuid counts as unset under proto3:
 * encodedSize and both encode overloads skip it, and decode defaults to an empty string, so a
 * record without tag 1 comes back with an empty uuid. equals and hashCode cover both the uuid and
 * the unknown bytes.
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

/** A client logger record (ProxyEventPb) of the SDK. Its [uuid] names it until it is sent; its other fields are kept as unknown fields. */
class ProxyEventPb(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
  val uuid: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProxyEventPb, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

  override fun equals(other: Any?): Boolean = other is ProxyEventPb && unknownFields == other.unknownFields && uuid == other.uuid

  override fun hashCode(): Int = unknownFields.hashCode() * 37 + uuid.hashCode()

  override fun toString(): String = "ProxyEventPb{uuid=$uuid}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ProxyEventPb> = object : ProtoAdapter<ProxyEventPb>(
      FieldEncoding.LENGTH_DELIMITED, ProxyEventPb::class, "type.googleapis.com/com.stripe.terminal.clientlogger.pub.api.ProxyEventPb", Syntax.PROTO_3, null,
    ) {
      // For a 36-character ASCII uuid, the field adds 38 bytes: one tag byte, one length byte and
      // the 36 characters.
      override fun encodedSize(value: ProxyEventPb): Int =
        value.unknownFields.size + if (value.uuid != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.uuid) else 0

      override fun encode(writer: ProtoWriter, value: ProxyEventPb) {
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ProxyEventPb) {
        writer.writeBytes(value.unknownFields)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
      }

      override fun decode(reader: ProtoReader): ProxyEventPb {
        var uuid = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uuid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The unknown bytes returned by forEachTag hold every tag except 1, in the order they were
        // read.
        return ProxyEventPb(uuid, unknownFields)
      }

      // Keeps the uuid and drops every unknown byte, so the redacted copy encodes to tag 1 alone,
      // or to nothing if the uuid is empty.
      override fun redact(value: ProxyEventPb): ProxyEventPb = ProxyEventPb(value.uuid)
    }
  }
}
