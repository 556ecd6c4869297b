/*
 * Keeps a charge only as opaque encoded bytes, with a hand-written adapter that passes them
 * through. decode collects every tag into unknown fields, both encode overloads write the stored
 * bytes as they are, and encodedSize returns their byte count, which sizes the length prefix when
 * a Charge is nested. Two charges are equal exactly when their bytes are equal.
 */
package com.stripe.proto.model.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/** A charge of the payments API's REST model. No field of it is read here: its bytes are kept as unknown fields. */
class Charge(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Charge, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

  override fun equals(other: Any?): Boolean = other is Charge && unknownFields == other.unknownFields

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "Charge{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Charge> = object : ProtoAdapter<Charge>(
      FieldEncoding.LENGTH_DELIMITED, Charge::class, "type.googleapis.com/com.stripe.proto.model.rest.Charge", Syntax.PROTO_3, null,
    ) {
      override fun encodedSize(value: Charge): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: Charge) = writer.writeBytes(value.unknownFields)

      override fun encode(writer: ReverseProtoWriter, value: Charge) = writer.writeBytes(value.unknownFields)

      override fun decode(reader: ProtoReader): Charge = Charge(reader.forEachTag(reader::readUnknownField))

      // Returns an empty Charge, so a redacted ExpandableCharge keeps none of the charge's bytes.
      override fun redact(value: Charge): Charge = Charge()
    }
  }
}
