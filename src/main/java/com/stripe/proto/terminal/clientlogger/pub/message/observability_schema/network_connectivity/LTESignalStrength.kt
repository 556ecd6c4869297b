/*
 * Holds one LTE signal reading as an immutable proto3 message and turns it into bytes and back,
 * using the Wire library. Each constructor field maps to a tag from 1 to 8. rssi, rsrp and rsrq
 * are plain ints that are left off the wire when 0. The other five fields are nullable and are
 * written only when non-null. Builder collects values mutably and build() produces the message,
 * while newBuilder and copy go the other way. The companion ADAPTER sizes, encodes, decodes and
 * redacts instances, and it carries bytes from unrecognised tags through every one of these steps.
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
 * The three OMIT_IDENTITY fields default to 0 and are not encoded at 0, so an explicit 0 and an
 * unset value look the same after a round trip. The nullable fields keep null distinct from 0.
 * unknownFields holds raw bytes of tags this class does not read, so they are kept when the
 * message is encoded again.
 */
public class LTESignalStrength(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val rssi: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  public val rsrp: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  public val rsrq: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "cellId",
    schemaIndex = 3,
  )
  @JvmField
  public val cell_id: Int? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 4,
  )
  @JvmField
  public val tac: Int? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 5,
  )
  @JvmField
  public val rssnr: Int? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 6,
  )
  @JvmField
  public val pci: Int? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 7,
  )
  @JvmField
  public val cqi: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<LTESignalStrength, LTESignalStrength.Builder>(ADAPTER, unknownFields) {
  // Copies every field and the unknown bytes into a fresh Builder, so changes made through it and
  // a later build() produce a new message and leave this one unchanged.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.rssi = rssi
    builder.rsrp = rsrp
    builder.rsrq = rsrq
    builder.cell_id = cell_id
    builder.tac = tac
    builder.rssnr = rssnr
    builder.pci = pci
    builder.cqi = cqi
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Messages with identical known values but different unrecognised bytes compare unequal, because
  // unknownFields is checked first.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LTESignalStrength) return false
    if (unknownFields != other.unknownFields) return false
    if (rssi != other.rssi) return false
    if (rsrp != other.rsrp) return false
    if (rsrq != other.rsrq) return false
    if (cell_id != other.cell_id) return false
    if (tac != other.tac) return false
    if (rssnr != other.rssnr) return false
    if (pci != other.pci) return false
    if (cqi != other.cqi) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the inherited field; 0 means not computed yet.
    var result = super.hashCode
    // Fields are folded in the same order equals checks them, multiplying by 37 at each step, and
    // a null field adds 0. If the final sum happens to be 0, it is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rssi.hashCode()
      result = result * 37 + rsrp.hashCode()
      result = result * 37 + rsrq.hashCode()
      result = result * 37 + (cell_id?.hashCode() ?: 0)
      result = result * 37 + (tac?.hashCode() ?: 0)
      result = result * 37 + (rssnr?.hashCode() ?: 0)
      result = result * 37 + (pci?.hashCode() ?: 0)
      result = result * 37 + (cqi?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  // The three int fields are always printed, even at 0, while nullable ones appear only when set,
  // and unknown bytes are never shown. For example, rssi=-70 with everything else default gives
  // "LTESignalStrength{rssi=-70, rsrp=0, rsrq=0}".
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "rssi=$rssi"
    result += "rsrp=$rsrp"
    result += "rsrq=$rsrq"
    if (cell_id != null) result += "cell_id=$cell_id"
    if (tac != null) result += "tac=$tac"
    if (rssnr != null) result += "rssnr=$rssnr"
    if (pci != null) result += "pci=$pci"
    if (cqi != null) result += "cqi=$cqi"
    return result.joinToString(prefix = "LTESignalStrength{", separator = ", ", postfix = "}")
  }

  // Any argument left out takes this instance's value, and passing null for a nullable field
  // clears it in the result.
  public fun copy(
    rssi: Int = this.rssi,
    rsrp: Int = this.rsrp,
    rsrq: Int = this.rsrq,
    cell_id: Int? = this.cell_id,
    tac: Int? = this.tac,
    rssnr: Int? = this.rssnr,
    pci: Int? = this.pci,
    cqi: Int? = this.cqi,
    unknownFields: ByteString = this.unknownFields,
  ): LTESignalStrength = LTESignalStrength(rssi, rsrp, rsrq, cell_id, tac, rssnr, pci, cqi,
      unknownFields)

  // Mutable mirror of the message with the same defaults. Each setter returns the builder so calls
  // can be chained before build().
  public class Builder : Message.Builder<LTESignalStrength, Builder>() {
    @JvmField
    public var rssi: Int = 0

    @JvmField
    public var rsrp: Int = 0

    @JvmField
    public var rsrq: Int = 0

    @JvmField
    public var cell_id: Int? = null

    @JvmField
    public var tac: Int? = null

    @JvmField
    public var rssnr: Int? = null

    @JvmField
    public var pci: Int? = null

    @JvmField
    public var cqi: Int? = null

    public fun rssi(rssi: Int): Builder = apply {
      this.rssi = rssi
    }

    public fun rsrp(rsrp: Int): Builder = apply {
      this.rsrp = rsrp
    }

    public fun rsrq(rsrq: Int): Builder = apply {
      this.rsrq = rsrq
    }

    public fun cell_id(cell_id: Int?): Builder = apply {
      this.cell_id = cell_id
    }

    public fun tac(tac: Int?): Builder = apply {
      this.tac = tac
    }

    public fun rssnr(rssnr: Int?): Builder = apply {
      this.rssnr = rssnr
    }

    public fun pci(pci: Int?): Builder = apply {
      this.pci = pci
    }

    public fun cqi(cqi: Int?): Builder = apply {
      this.cqi = cqi
    }

    // buildUnknownFields() returns whatever bytes were added through addUnknownFields, for example
    // by newBuilder.
    override fun build(): LTESignalStrength = LTESignalStrength(
      rssi = rssi,
      rsrp = rsrp,
      rsrq = rsrq,
      cell_id = cell_id,
      tac = tac,
      rssnr = rssnr,
      pci = pci,
      cqi = cqi,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    /**
     * Declared LENGTH_DELIMITED because an instance nested in another message is written as a
     * length-prefixed blob. The type URL and proto path are descriptive metadata for the adapter.
     */
    @JvmField
    @Suppress("DEPRECATION")
    public val ADAPTER: ProtoAdapter<LTESignalStrength> = object :
        ProtoAdapter<LTESignalStrength>(
      FieldEncoding.LENGTH_DELIMITED, 
      LTESignalStrength::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.LTESignalStrength",
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
    ) {
      // Must agree byte for byte with encode, using the same zero skipping and nulls counting as
      // 0, or an enclosing message's length prefix will be wrong. For example, rssi=5 alone costs
      // 2 bytes (key plus one-byte varint). rssi=-70 costs 11 bytes, because a negative int32 is
      // written as a 10-byte sign-extended varint.
      override fun encodedSize(`value`: LTESignalStrength): Int {
        var size = value.unknownFields.size
        if (value.rssi != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rssi)
        if (value.rsrp != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.rsrp)
        if (value.rsrq != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.rsrq)
        size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.cell_id)
        size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.tac)
        size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.rssnr)
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.pci)
        size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.cqi)
        return size
      }

      // Writes known fields in ascending tag order, then appends the unrecognised bytes after
      // them.
      override fun encode(writer: ProtoWriter, `value`: LTESignalStrength) {
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
        if (value.rsrp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rsrp)
        if (value.rsrq != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rsrq)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.cell_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.tac)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.rssnr)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.pci)
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.cqi)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in the
      // opposite order. The finished bytes match the forward encoder, with tag 1 first and unknown
      // bytes last.
      override fun encode(writer: ReverseProtoWriter, `value`: LTESignalStrength) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.cqi)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.pci)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.rssnr)
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.tac)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.cell_id)
        if (value.rsrq != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rsrq)
        if (value.rsrp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rsrp)
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
      }

      // Starts from the same defaults as the constructor, so a tag missing from the input leaves 0
      // or null. If a tag appears more than once, the later value overwrites the earlier one.
      override fun decode(reader: ProtoReader): LTESignalStrength {
        var rssi: Int = 0
        var rsrp: Int = 0
        var rsrq: Int = 0
        var cell_id: Int? = null
        var tac: Int? = null
        var rssnr: Int? = null
        var pci: Int? = null
        var cqi: Int? = null
        // forEachTag hands each unrecognised tag to readUnknownField and returns those bytes,
        // which become the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rssi = ProtoAdapter.INT32.decode(reader)
            2 -> rsrp = ProtoAdapter.INT32.decode(reader)
            3 -> rsrq = ProtoAdapter.INT32.decode(reader)
            4 -> cell_id = ProtoAdapter.INT32.decode(reader)
            5 -> tac = ProtoAdapter.INT32.decode(reader)
            6 -> rssnr = ProtoAdapter.INT32.decode(reader)
            7 -> pci = ProtoAdapter.INT32.decode(reader)
            8 -> cqi = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LTESignalStrength(
          rssi = rssi,
          rsrp = rsrp,
          rsrq = rsrq,
          cell_id = cell_id,
          tac = tac,
          rssnr = rssnr,
          pci = pci,
          cqi = cqi,
          unknownFields = unknownFields
        )
      }

      // Only the unrecognised bytes are dropped. All eight readings stay, since none of the fields
      // is marked for redaction.
      override fun redact(`value`: LTESignalStrength): LTESignalStrength = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets callers write build { rssi = -70; cell_id = 12 } instead of chaining setters, and any
     * field not assigned keeps the Builder default.
     */
    public fun build(body: Builder.() -> Unit): LTESignalStrength = Builder().apply(body).build()
  }
}
