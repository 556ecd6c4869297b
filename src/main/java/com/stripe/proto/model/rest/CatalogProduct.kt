/*
 * Holds a catalog product only as its raw encoded bytes, which the hand-written adapter passes in
 * and out unchanged. decode reads every tag as an unknown field, encode writes the stored bytes
 * back, and encodedSize is their length, so a decode then encode round trip gives back the same
 * fields. equals and hashCode depend only on those bytes, and redact drops them all.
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

/** A catalog product of the payments API's price list. No field of it is read here: its bytes are kept as unknown fields. */
class CatalogProduct(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CatalogProduct, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

  override fun equals(other: Any?): Boolean = other is CatalogProduct && unknownFields == other.unknownFields

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Returns a constant, so logging never shows the held bytes.
   */
  override fun toString(): String = "CatalogProduct{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CatalogProduct> = object : ProtoAdapter<CatalogProduct>(
      FieldEncoding.LENGTH_DELIMITED, CatalogProduct::class, "type.googleapis.com/com.stripe.proto.model.rest.CatalogProduct", Syntax.PROTO_3, null,
    ) {
      override fun encodedSize(value: CatalogProduct): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: CatalogProduct) = writer.writeBytes(value.unknownFields)

      override fun encode(writer: ReverseProtoWriter, value: CatalogProduct) = writer.writeBytes(value.unknownFields)

      override fun decode(reader: ProtoReader): CatalogProduct = CatalogProduct(reader.forEachTag(reader::readUnknownField))

      override fun redact(value: CatalogProduct): CatalogProduct = CatalogProduct()
    }
  }
}
