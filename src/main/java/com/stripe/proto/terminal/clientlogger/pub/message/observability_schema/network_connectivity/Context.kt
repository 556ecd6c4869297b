/*
 * Stands for the network context message whose fields this code never reads. decode hands every
 * tag to readUnknownField, so the body is kept in unknownFields. Both encode methods write those
 * bytes back as they are, and encodedSize equals their count. Two instances are equal when their
 * kept bytes are, toString shows no content, and redact returns an empty Context.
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

/** The network context of an HTTP request metric. No field of it is read here: its bytes are kept as unknown fields. */
class Context(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Context, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

  /**
   * Compares only the kept bytes, as there is nothing else to compare.
   */
  override fun equals(other: Any?): Boolean = other is Context && unknownFields == other.unknownFields

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "Context{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Context> = object : ProtoAdapter<Context>(
      FieldEncoding.LENGTH_DELIMITED, Context::class, "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.Context", Syntax.PROTO_3, null,
    ) {
      override fun encodedSize(value: Context): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: Context) = writer.writeBytes(value.unknownFields)

      override fun encode(writer: ReverseProtoWriter, value: Context) = writer.writeBytes(value.unknownFields)

      override fun decode(reader: ProtoReader): Context = Context(reader.forEachTag(reader::readUnknownField))

      // Returns a new empty Context, so a redacted one encodes to zero bytes.
      override fun redact(value: Context): Context = Context()
    }
  }
}
