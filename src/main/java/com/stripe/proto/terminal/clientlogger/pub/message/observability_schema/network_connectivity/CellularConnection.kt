/*
 * Stands for a cellular connection message whose fields this code never reads. decode passes every
 * tag to readUnknownField, so the whole body ends up in unknownFields, and both encode methods
 * write those bytes back unchanged. encodedSize is simply their length. equals and hashCode
 * compare those bytes alone, toString prints none of them, and redact gives an empty message.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/** The cellular connection a connectivity change reports. No field of it is read here: its bytes are kept as unknown fields. */
class CellularConnection(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CellularConnection, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

  override fun equals(other: Any?): Boolean = other is CellularConnection && unknownFields == other.unknownFields

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "CellularConnection{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CellularConnection> = object : ProtoAdapter<CellularConnection>(
      FieldEncoding.LENGTH_DELIMITED, CellularConnection::class, "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.CellularConnection", Syntax.PROTO_3, null,
    ) {
      override fun encodedSize(value: CellularConnection): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: CellularConnection) = writer.writeBytes(value.unknownFields)

      override fun encode(writer: ReverseProtoWriter, value: CellularConnection) = writer.writeBytes(value.unknownFields)

      // With no known fields, every field of the input, whatever its number, is read as unknown
      // and kept.
      override fun decode(reader: ProtoReader): CellularConnection = CellularConnection(reader.forEachTag(reader::readUnknownField))

      // Drops every kept byte, so a redacted message encodes to nothing.
      override fun redact(value: CellularConnection): CellularConnection = CellularConnection()
    }
  }
}
