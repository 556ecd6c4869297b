/*
 * Stands for an SDK error by its encoded bytes alone; the hand-written adapter neither parses nor
 * checks any field. decode turns every tag into unknown fields, encode writes those bytes back as
 * they are, encodedSize is their length, and equality and hashing follow the bytes. redact returns
 * an empty Error, so a redacted copy keeps no error content.
 */
package com.stripe.proto.model.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/** The error of an SDK API answer. No field of it is read here: its bytes are kept as unknown fields. */
class Error(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Error, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

  override fun equals(other: Any?): Boolean = other is Error && unknownFields == other.unknownFields

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "Error{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Error> = object : ProtoAdapter<Error>(
      FieldEncoding.LENGTH_DELIMITED, Error::class, "type.googleapis.com/com.stripe.proto.model.sdk.Error", Syntax.PROTO_3, null,
    ) {
      override fun encodedSize(value: Error): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: Error) = writer.writeBytes(value.unknownFields)

      override fun encode(writer: ReverseProtoWriter, value: Error) = writer.writeBytes(value.unknownFields)

      override fun decode(reader: ProtoReader): Error = Error(reader.forEachTag(reader::readUnknownField))

      override fun redact(value: Error): Error = Error()
    }
  }
}
