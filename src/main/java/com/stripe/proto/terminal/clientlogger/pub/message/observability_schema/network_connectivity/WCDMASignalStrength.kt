/*
 * Holds one snapshot of UMTS (WCDMA) radio measurements as an immutable proto3 message and
 * converts it to and from the protobuf wire format through the companion ADAPTER. Four plain int
 * readings default to 0 and are left off the wire when they are 0. The other three, cell_id, lac
 * and psc, are nullable, so a value of 0 can still be told apart from no value. Callers construct
 * instances directly, use copy, or fill a Builder (new, from newBuilder, or through the inline
 * build helper) and call build. Tags the decoder does not recognize are kept as unknownFields and
 * written back out on encode, so a round trip keeps them.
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

/**
 * UMTS cellular network condition metrics.
 * @param rssi Received Signal Strength Indication
 * @param bit_error_rate Bit error rate
 * @param rscp Received Signal Code Power
 * @param ecno Ec/No
 * @param cell_id Cell ID
 * @param lac Location Area Code
 * @param psc Primary synchronization code
 */
class WCDMASignalStrength(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
  val rssi: Int = 0,
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "bitErrorRate", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
  val bit_error_rate: Int = 0,
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
  val rscp: Int = 0,
  @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
  val ecno: Int = 0,
  @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "cellId", schemaIndex = 4)
  val cell_id: Int? = null,
  @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32", schemaIndex = 5)
  val lac: Int? = null,
  @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT32", schemaIndex = 6)
  val psc: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<WCDMASignalStrength, WCDMASignalStrength.Builder>(ADAPTER, unknownFields) {
  /**
   * Carries every field into a new mutable Builder, including the preserved unknown tag bytes, so
   * that building it straight back yields an equal message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.rssi = rssi
    builder.bit_error_rate = bit_error_rate
    builder.rscp = rscp
    builder.ecno = ecno
    builder.cell_id = cell_id
    builder.lac = lac
    builder.psc = psc
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields count toward equality, so two messages with identical readings but different
   * unrecognized tags are not equal. Nullable fields treat null and null as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WCDMASignalStrength) return false
    if (unknownFields != other.unknownFields) return false
    if (rssi != other.rssi) return false
    if (bit_error_rate != other.bit_error_rate) return false
    if (rscp != other.rscp) return false
    if (ecno != other.ecno) return false
    if (cell_id != other.cell_id) return false
    if (lac != other.lac) return false
    if (psc != other.psc) return false
    return true
  }

  /**
   * The result is cached in the base class field, where 0 means not yet computed, so a message
   * whose hash really works out to 0 is recomputed on each call. A null optional field contributes
   * 0 to the 37-multiplier chain.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rssi.hashCode()
      result = result * 37 + bit_error_rate.hashCode()
      result = result * 37 + rscp.hashCode()
      result = result * 37 + ecno.hashCode()
      result = result * 37 + (cell_id?.hashCode() ?: 0)
      result = result * 37 + (lac?.hashCode() ?: 0)
      result = result * 37 + (psc?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * The four scalar readings always appear, even when 0, while the nullable ones appear only when
   * set, e.g. WCDMASignalStrength{rssi=-70, bit_error_rate=0, rscp=0, ecno=0, cell_id=12}. Unknown
   * fields are never shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "rssi=$rssi"
    result += "bit_error_rate=$bit_error_rate"
    result += "rscp=$rscp"
    result += "ecno=$ecno"
    if (cell_id != null) result += "cell_id=$cell_id"
    if (lac != null) result += "lac=$lac"
    if (psc != null) result += "psc=$psc"
    return result.joinToString(prefix = "WCDMASignalStrength{", separator = ", ", postfix = "}")
  }

  /**
   * Each argument defaults to the current value, so copy(rssi = -80) leaves every other field and
   * the unknown fields unchanged.
   */
  fun copy(
    rssi: Int = this.rssi,
    bit_error_rate: Int = this.bit_error_rate,
    rscp: Int = this.rscp,
    ecno: Int = this.ecno,
    cell_id: Int? = this.cell_id,
    lac: Int? = this.lac,
    psc: Int? = this.psc,
    unknownFields: ByteString = this.unknownFields,
  ): WCDMASignalStrength = WCDMASignalStrength(rssi, bit_error_rate, rscp, ecno, cell_id, lac,
      psc, unknownFields)

  class Builder : Message.Builder<WCDMASignalStrength, Builder>() {
    @JvmField
    var rssi: Int = 0

    @JvmField
    var bit_error_rate: Int = 0

    @JvmField
    var rscp: Int = 0

    @JvmField
    var ecno: Int = 0

    // Null here means the value is absent and will not be encoded, unlike 0, which is written.
    @JvmField
    var cell_id: Int? = null

    @JvmField
    var lac: Int? = null

    @JvmField
    var psc: Int? = null

    fun rssi(rssi: Int): Builder {
      this.rssi = rssi
      return this
    }

    fun bit_error_rate(bit_error_rate: Int): Builder {
      this.bit_error_rate = bit_error_rate
      return this
    }

    fun rscp(rscp: Int): Builder {
      this.rscp = rscp
      return this
    }

    fun ecno(ecno: Int): Builder {
      this.ecno = ecno
      return this
    }

    fun cell_id(cell_id: Int?): Builder {
      this.cell_id = cell_id
      return this
    }

    fun lac(lac: Int?): Builder {
      this.lac = lac
      return this
    }

    fun psc(psc: Int?): Builder {
      this.psc = psc
      return this
    }

    // Unknown fields gathered through addUnknownFields are merged into the new message here.
    override fun build(): WCDMASignalStrength = WCDMASignalStrength(
      rssi = rssi,
      bit_error_rate = bit_error_rate,
      rscp = rscp,
      ecno = ecno,
      cell_id = cell_id,
      lac = lac,
      psc = psc,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WCDMASignalStrength> = object : ProtoAdapter<WCDMASignalStrength>(
      FieldEncoding.LENGTH_DELIMITED, 
      WCDMASignalStrength::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.WCDMASignalStrength", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
    ) {
      // Must count exactly the bytes that encode writes, so it uses the same zero checks. For
      // example, rssi = -70 costs 11 bytes: one for tag 1 and ten because a negative int32 is
      // sign-extended to a 64-bit varint. rssi = 0 costs nothing, while cell_id = 0 still costs 2
      // bytes because only null is skipped.
      override fun encodedSize(`value`: WCDMASignalStrength): Int {
        var size = value.unknownFields.size
        if (value.rssi != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rssi)
        if (value.bit_error_rate != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(2, value.bit_error_rate)
        if (value.rscp != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.rscp)
        if (value.ecno != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.ecno)
        // Wire's encodedSizeWithTag returns 0 for a null value, so an absent optional field adds
        // nothing.
        size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.cell_id)
        size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.lac)
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.psc)
        return size
      }

      // Writes the fields in ascending tag order and then the retained unknown bytes. A null
      // optional field produces no output.
      override fun encode(writer: ProtoWriter, `value`: WCDMASignalStrength) {
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
        if (value.bit_error_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.bit_error_rate)
        if (value.rscp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rscp)
        if (value.ecno != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ecno)
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.cell_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.lac)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.psc)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order:
      // unknown fields first, then tags 7 down to 1. This gives the same byte layout as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: WCDMASignalStrength) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.psc)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.lac)
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.cell_id)
        if (value.ecno != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ecno)
        if (value.rscp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rscp)
        if (value.bit_error_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.bit_error_rate)
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
      }

      // Starts from proto3 defaults, so any tag missing from the input leaves its field at 0 or
      // null. If a tag occurs more than once, the last value read wins.
      override fun decode(reader: ProtoReader): WCDMASignalStrength {
        var rssi: Int = 0
        var bit_error_rate: Int = 0
        var rscp: Int = 0
        var ecno: Int = 0
        var cell_id: Int? = null
        var lac: Int? = null
        var psc: Int? = null
        // Each tag outside 1 to 7 is captured by readUnknownField, and forEachTag returns the
        // captured bytes once the message ends.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rssi = ProtoAdapter.INT32.decode(reader)
            2 -> bit_error_rate = ProtoAdapter.INT32.decode(reader)
            3 -> rscp = ProtoAdapter.INT32.decode(reader)
            4 -> ecno = ProtoAdapter.INT32.decode(reader)
            5 -> cell_id = ProtoAdapter.INT32.decode(reader)
            6 -> lac = ProtoAdapter.INT32.decode(reader)
            7 -> psc = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WCDMASignalStrength(
          rssi = rssi,
          bit_error_rate = bit_error_rate,
          rscp = rscp,
          ecno = ecno,
          cell_id = cell_id,
          lac = lac,
          psc = psc,
          unknownFields = unknownFields
        )
      }

      // Drops only the unknown fields. None of the seven readings is marked as sensitive, so all
      // of them are kept as they are.
      override fun redact(`value`: WCDMASignalStrength): WCDMASignalStrength =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets Kotlin callers write WCDMASignalStrength.build { rssi = -70 } instead of handling a
     * Builder directly.
     */
    inline fun build(body: Builder.() -> Unit): WCDMASignalStrength = Builder().apply(body).build()
  }
}
