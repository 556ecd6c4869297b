/*
 * Represents a charge reference that is a bare id string (tag 1), a full Charge message (tag 2),
 * or neither. Nothing ties the two nullable fields together, so both may be set. decode walks the
 * tags once, storing the two known ones and passing any others to unknown fields. The two encode
 * overloads emit the same bytes in mirror order, and redact keeps the id while emptying the charge
 * and dropping the unknown bytes.
 */
package com.stripe.proto.model.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/** A charge field of the REST model: the charge's [id], or the [expanded] charge. */
class ExpandableCharge(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 0)
  val id: String? = null,
  @field:WireField(tag = 2, adapter = "com.stripe.proto.model.rest.Charge#ADAPTER", schemaIndex = 1)
  val expanded: Charge? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ExpandableCharge, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

  override fun equals(other: Any?): Boolean =
    other is ExpandableCharge && unknownFields == other.unknownFields && id == other.id && expanded == other.expanded

  /**
   * Kotlin's hashCode on a nullable value gives 0 for null; with unknown-bytes hash U and both
   * fields null, the result is (U*37 + 0)*37 + 0 = 1369U.
   */
  override fun hashCode(): Int = (unknownFields.hashCode() * 37 + id.hashCode()) * 37 + expanded.hashCode()

  override fun toString(): String = "ExpandableCharge{id=$id, expanded=$expanded}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ExpandableCharge> = object : ProtoAdapter<ExpandableCharge>(
      FieldEncoding.LENGTH_DELIMITED, ExpandableCharge::class, "type.googleapis.com/com.stripe.proto.model.rest.ExpandableCharge",
      Syntax.PROTO_3, null,
    ) {
      // A null field adds nothing, because encodedSizeWithTag returns 0 for null, so only present
      // fields and the unknown bytes count.
      override fun encodedSize(value: ExpandableCharge): Int = value.unknownFields.size +
        ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) + Charge.ADAPTER.encodedSizeWithTag(2, value.expanded)

      override fun encode(writer: ProtoWriter, value: ExpandableCharge) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        Charge.ADAPTER.encodeWithTag(writer, 2, value.expanded)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end, so writing the unknown bytes, then tag 2, then tag
      // 1 puts tag 1 first on the wire, as the forward encode does.
      override fun encode(writer: ReverseProtoWriter, value: ExpandableCharge) {
        writer.writeBytes(value.unknownFields)
        Charge.ADAPTER.encodeWithTag(writer, 2, value.expanded)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): ExpandableCharge {
        var id: String? = null
        var expanded: Charge? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            // If tag 2 appears twice, the later Charge replaces the earlier one rather than being
            // merged with it.
            2 -> expanded = Charge.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ExpandableCharge(id, expanded, unknownFields)
      }

      override fun redact(value: ExpandableCharge): ExpandableCharge =
        ExpandableCharge(value.id, value.expanded?.let(Charge.ADAPTER::redact))
    }
  }
}
