/*
 * Models a GSM signal reading made of four int32 fields, and converts it to and from protobuf
 * bytes through ADAPTER. rssi and bit_error_rate use proto3 implicit presence: zero is their
 * default and is never written, so a decoded zero cannot be told apart from a missing field.
 * cell_id and lac are nullable and keep presence: null is omitted, while an explicit 0 is written
 * and read back as 0. Both encoders, equality, hashing, copy and the Builder carry the
 * unknown-field bytes, and redact drops only those bytes.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class GSMSignalStrength(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val rssi: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "bitErrorRate",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val bit_error_rate: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "cellId",
    schemaIndex = 2,
  )
  val cell_id: Int? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 3,
  )
  val lac: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GSMSignalStrength, GSMSignalStrength.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.rssi = rssi
    builder.bit_error_rate = bit_error_rate
    builder.cell_id = cell_id
    builder.lac = lac
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GSMSignalStrength) return false
    // Unparsed bytes count toward equality, just as the four known fields do.
    if (unknownFields != other.unknownFields) return false
    if (rssi != other.rssi) return false
    if (bit_error_rate != other.bit_error_rate) return false
    if (cell_id != other.cell_id) return false
    if (lac != other.lac) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash, and an Int's
      // hash is the value itself, so with unknown-field hash u and rssi -70 this step gives u*37 -
      // 70.
      result = result * 37 + rssi.hashCode()
      result = result * 37 + bit_error_rate.hashCode()
      // A null cell_id or lac adds 0, the same as an explicit 0, so the two cases are told apart
      // only by equals.
      result = result * 37 + (cell_id?.hashCode() ?: 0)
      result = result * 37 + (lac?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The two non-nullable fields always print, so a default instance shows as
    // GSMSignalStrength{rssi=0, bit_error_rate=0}.
    result += """rssi=$rssi"""
    result += """bit_error_rate=$bit_error_rate"""
    if (cell_id != null) result += """cell_id=$cell_id"""
    if (lac != null) result += """lac=$lac"""
    return result.joinToString(prefix = "GSMSignalStrength{", separator = ", ", postfix = "}")
  }

  fun copy(
    rssi: Int = this.rssi,
    bit_error_rate: Int = this.bit_error_rate,
    cell_id: Int? = this.cell_id,
    lac: Int? = this.lac,
    unknownFields: ByteString = this.unknownFields,
  ) = GSMSignalStrength(rssi, bit_error_rate, cell_id, lac, unknownFields)

  class Builder : Message.Builder<GSMSignalStrength, Builder>() {
    var rssi: Int = 0

    var bit_error_rate: Int = 0

    var cell_id: Int? = null

    var lac: Int? = null

    fun rssi(rssi: Int) = apply {
      this.rssi = rssi
    }

    fun bit_error_rate(bit_error_rate: Int) = apply {
      this.bit_error_rate = bit_error_rate
    }

    fun cell_id(cell_id: Int?) = apply {
      this.cell_id = cell_id
    }

    fun lac(lac: Int?) = apply {
      this.lac = lac
    }

    override fun build() = GSMSignalStrength(
      rssi = rssi,
      bit_error_rate = bit_error_rate,
      cell_id = cell_id,
      lac = lac,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GSMSignalStrength> = object : ProtoAdapter<GSMSignalStrength>(
      FieldEncoding.LENGTH_DELIMITED, 
      GSMSignalStrength::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.GSMSignalStrength", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
    ) {
      override fun encodedSize(value: GSMSignalStrength): Int {
        var size = value.unknownFields.size
        // Zero is skipped to match the encoder. A negative int32 is sign-extended to a ten-byte
        // varint, so rssi -70 costs one key byte plus ten, 11 bytes in all, while rssi 5 costs 2.
        if (value.rssi != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rssi)
        if (value.bit_error_rate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.bit_error_rate)
        // There is no zero check here: null adds nothing, but cell_id 0 still adds two bytes,
        // which keeps its presence on the wire.
        size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.cell_id)
        size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.lac)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GSMSignalStrength) {
        // These zero checks must match encodedSize, because that size is what a length-delimited
        // parent writes ahead of these bytes.
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
        if (value.bit_error_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.bit_error_rate)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.cell_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.lac)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GSMSignalStrength) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer builds from the end, so lac and cell_id go in first and tag 1 ends up
        // first in the output.
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.lac)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.cell_id)
        if (value.bit_error_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.bit_error_rate)
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
      }

      override fun decode(reader: ProtoReader): GSMSignalStrength {
        // Locals start at the constructor's defaults, so a missing tag leaves rssi at 0 and
        // cell_id at null.
        var rssi: Int = 0
        var bit_error_rate: Int = 0
        var cell_id: Int? = null
        var lac: Int? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rssi = ProtoAdapter.INT32.decode(reader)
            2 -> bit_error_rate = ProtoAdapter.INT32.decode(reader)
            3 -> cell_id = ProtoAdapter.INT32.decode(reader)
            4 -> lac = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GSMSignalStrength(
          rssi = rssi,
          bit_error_rate = bit_error_rate,
          cell_id = cell_id,
          lac = lac,
          unknownFields = unknownFields
        )
      }

      // All four known fields are kept unchanged; only the unparsed bytes are cleared.
      override fun redact(value: GSMSignalStrength): GSMSignalStrength = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
    inline fun build(body: Builder.() -> Unit) = Builder().apply(body).build()
  }
}
