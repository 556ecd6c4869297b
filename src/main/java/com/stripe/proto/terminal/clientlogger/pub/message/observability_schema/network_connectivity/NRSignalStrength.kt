/*
 * Holds up to six optional numeric readings as an immutable proto3 message built on the Wire
 * runtime, with `nci` as a 64-bit value and the rest as 32-bit. Values come in through the
 * constructor, `copy`, or the mutable `Builder`, whose `build()` makes a new instance. The
 * companion `ADAPTER` turns instances into protobuf bytes and back. Tags the decoder does not know
 * are kept as raw `unknownFields` bytes. Those bytes survive `copy` and `newBuilder`, are written
 * again on encode, and count in `equals` and `hashCode`.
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
 * Each field is nullable, and null means absent. A null field is skipped on the wire, while a
 * field set to 0 is still written and decodes back as 0 rather than null.
 */
public class NRSignalStrength(
  nci: Long? = null,
  tac: Int? = null,
  ss_rsrp: Int? = null,
  ss_rsrq: Int? = null,
  ss_sinr: Int? = null,
  pci: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NRSignalStrength, NRSignalStrength.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag numbers are what identify a field in encoded bytes, so renumbering one makes previously
   * encoded data decode into the wrong fields.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 0,
  )
  public val nci: Long? = nci

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 1,
  )
  public val tac: Int? = tac

  /**
   * `jsonName` gives the camelCase key used in JSON, while the Kotlin property keeps its
   * snake_case name.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "ssRsrp",
    schemaIndex = 2,
  )
  public val ss_rsrp: Int? = ss_rsrp

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "ssRsrq",
    schemaIndex = 3,
  )
  public val ss_rsrq: Int? = ss_rsrq

  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "ssSinr",
    schemaIndex = 4,
  )
  public val ss_sinr: Int? = ss_sinr

  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 5,
  )
  public val pci: Int? = pci

  /**
   * Copies every field and the unknown bytes, so `newBuilder().build()` yields a message equal to
   * this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.nci = nci
    builder.tac = tac
    builder.ss_rsrp = ss_rsrp
    builder.ss_rsrq = ss_rsrq
    builder.ss_sinr = ss_sinr
    builder.pci = pci
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * The `unknownFields` bytes take part in equality. Two messages with identical known fields but
   * different unrecognized bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NRSignalStrength) return false
    if (unknownFields != other.unknownFields) return false
    if (nci != other.nci) return false
    if (tac != other.tac) return false
    if (ss_rsrp != other.ss_rsrp) return false
    if (ss_rsrq != other.ss_rsrq) return false
    if (ss_sinr != other.ss_sinr) return false
    if (pci != other.pci) return false
    return true
  }

  /**
   * The result is cached in the inherited `hashCode` field, with 0 meaning not yet computed. A
   * message whose hash really is 0 is therefore recomputed on every call. Each field is folded in
   * as `result * 37 + fieldHash`, and a null field adds 0.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (nci?.hashCode() ?: 0)
      result = result * 37 + (tac?.hashCode() ?: 0)
      result = result * 37 + (ss_rsrp?.hashCode() ?: 0)
      result = result * 37 + (ss_rsrq?.hashCode() ?: 0)
      result = result * 37 + (ss_sinr?.hashCode() ?: 0)
      result = result * 37 + (pci?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed and unknown bytes are never shown. A message with every field
   * null prints as `NRSignalStrength{}`.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (nci != null) result += """nci=$nci"""
    if (tac != null) result += """tac=$tac"""
    if (ss_rsrp != null) result += """ss_rsrp=$ss_rsrp"""
    if (ss_rsrq != null) result += """ss_rsrq=$ss_rsrq"""
    if (ss_sinr != null) result += """ss_sinr=$ss_sinr"""
    if (pci != null) result += """pci=$pci"""
    return result.joinToString(prefix = "NRSignalStrength{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so a field can be cleared only by passing null
   * explicitly.
   */
  public fun copy(
    nci: Long? = this.nci,
    tac: Int? = this.tac,
    ss_rsrp: Int? = this.ss_rsrp,
    ss_rsrq: Int? = this.ss_rsrq,
    ss_sinr: Int? = this.ss_sinr,
    pci: Int? = this.pci,
    unknownFields: ByteString = this.unknownFields,
  ): NRSignalStrength = NRSignalStrength(nci, tac, ss_rsrp, ss_rsrq, ss_sinr, pci, unknownFields)

  public class Builder :
      Message.Builder<NRSignalStrength, Builder>() {
    @JvmField
    public var nci: Long? = null

    @JvmField
    public var tac: Int? = null

    @JvmField
    public var ss_rsrp: Int? = null

    @JvmField
    public var ss_rsrq: Int? = null

    @JvmField
    public var ss_sinr: Int? = null

    @JvmField
    public var pci: Int? = null

    public fun nci(nci: Long?): Builder {
      this.nci = nci
      return this
    }

    public fun tac(tac: Int?): Builder {
      this.tac = tac
      return this
    }

    public fun ss_rsrp(ss_rsrp: Int?): Builder {
      this.ss_rsrp = ss_rsrp
      return this
    }

    public fun ss_rsrq(ss_rsrq: Int?): Builder {
      this.ss_rsrq = ss_rsrq
      return this
    }

    public fun ss_sinr(ss_sinr: Int?): Builder {
      this.ss_sinr = ss_sinr
      return this
    }

    public fun pci(pci: Int?): Builder {
      this.pci = pci
      return this
    }

    // `buildUnknownFields()` returns the bytes gathered through `addUnknownFields`, which is how
    // `newBuilder` carries them forward.
    public override fun build(): NRSignalStrength = NRSignalStrength(
      nci = nci,
      tac = tac,
      ss_rsrp = ss_rsrp,
      ss_rsrq = ss_rsrq,
      ss_sinr = ss_sinr,
      pci = pci,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    /**
     * The adapter uses length-delimited encoding because a message is embedded in others as a
     * length-prefixed blob. The type URL is the name used when packing it into `Any`.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<NRSignalStrength> = object : ProtoAdapter<NRSignalStrength>(
      FieldEncoding.LENGTH_DELIMITED, 
      NRSignalStrength::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.NRSignalStrength", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
    ) {
      // Must agree byte for byte with `encode`. A null field adds 0. A negative INT32 is
      // sign-extended to a 10-byte varint, so `ss_rsrp = -100` costs 1 tag byte plus 10 bytes, 11
      // in total, while `tac = 1` costs 2.
      public override fun encodedSize(`value`: NRSignalStrength): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.nci)
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.tac)
        size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.ss_rsrp)
        size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.ss_rsrq)
        size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.ss_sinr)
        size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.pci)
        return size
      }

      // Writes the known fields in ascending tag order, then appends the preserved unknown bytes
      // unchanged.
      public override fun encode(writer: ProtoWriter, `value`: NRSignalStrength) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.nci)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.tac)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.ss_rsrp)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ss_rsrq)
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.ss_sinr)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.pci)
        writer.writeBytes(value.unknownFields)
      }

      // `ReverseProtoWriter` fills its buffer from the back, so the calls run in the exact reverse
      // of the forward `encode`. Both paths produce the same bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: NRSignalStrength) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.pci)
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.ss_sinr)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ss_rsrq)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.ss_rsrp)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.tac)
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.nci)
      }

      // `forEachTag` visits every field in the input. If a tag repeats, the last value wins. Tags
      // absent from the input leave their field null. Unrecognized tags are collected by
      // `readUnknownField` and returned as the `unknownFields` bytes.
      public override fun decode(reader: ProtoReader): NRSignalStrength {
        var nci: Long? = null
        var tac: Int? = null
        var ss_rsrp: Int? = null
        var ss_rsrq: Int? = null
        var ss_sinr: Int? = null
        var pci: Int? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> nci = ProtoAdapter.INT64.decode(reader)
            2 -> tac = ProtoAdapter.INT32.decode(reader)
            3 -> ss_rsrp = ProtoAdapter.INT32.decode(reader)
            4 -> ss_rsrq = ProtoAdapter.INT32.decode(reader)
            5 -> ss_sinr = ProtoAdapter.INT32.decode(reader)
            6 -> pci = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NRSignalStrength(
          nci = nci,
          tac = tac,
          ss_rsrp = ss_rsrp,
          ss_rsrq = ss_rsrq,
          ss_sinr = ss_sinr,
          pci = pci,
          unknownFields = unknownFields
        )
      }

      // No field is marked for redaction, so redacting only discards the unknown bytes and keeps
      // every reading.
      public override fun redact(`value`: NRSignalStrength): NRSignalStrength = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs `body` against a fresh `Builder` and builds the result, so `NRSignalStrength.build {
     * pci = 5 }` gives a message with only `pci` set.
     */
    public fun build(body: Builder.() -> Unit): NRSignalStrength = Builder().apply(body).build()
  }
}
