/*
 * Holds a set of CDMA and EVDO signal readings and three optional identifiers as an immutable Wire
 * proto3 message, and converts it to and from protobuf bytes. Instances come from the constructor,
 * copy, decode or the mutable Builder. newBuilder and build carry unknown fields across, so bytes
 * from a newer schema survive a round trip. The ADAPTER in the companion does all byte work.
 * encodedSize and both encode paths must agree on which fields are skipped, and decode rebuilds an
 * instance from tags 1 to 8. equals and hashCode both cover the eight fields and the unknown
 * bytes.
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
import java.io.IOException

/**
 * The five plain Int readings default to 0, and 0 means not sent on the wire. The three nullable
 * identifiers use null for absence, so an explicit 0 identifier stays distinct from a missing one.
 */
class CDMASignalStrength(
    cdma_dbm: Int = 0,
    cdma_ecio: Int = 0,
    evdo_dbm: Int = 0,
    evdo_ecio: Int = 0,
    evdo_snr: Int = 0,
    basestation_id: Int? = null,
    system_id: Int? = null,
    network_id: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CDMASignalStrength, CDMASignalStrength.Builder>(ADAPTER, unknownFields) {
  /**
   * OMIT_IDENTITY marks proto3 implicit presence. The adapter skips this field when it is 0, so a
   * decoded 0 and an absent tag 1 look the same.
   */
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "cdmaDbm",
      schemaIndex = 0,
  )
  @JvmField
  val cdma_dbm: Int = cdma_dbm

  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "cdmaEcio",
      schemaIndex = 1,
  )
  @JvmField
  val cdma_ecio: Int = cdma_ecio

  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "evdoDbm",
      schemaIndex = 2,
  )
  @JvmField
  val evdo_dbm: Int = evdo_dbm

  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "evdoEcio",
      schemaIndex = 3,
  )
  @JvmField
  val evdo_ecio: Int = evdo_ecio

  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "evdoSnr",
      schemaIndex = 4,
  )
  @JvmField
  val evdo_snr: Int = evdo_snr

  /**
   * There is no OMIT_IDENTITY label here, so presence is tracked by null. basestation_id = 0 is
   * still written as tag 6, while cdma_dbm = 0 is dropped.
   */
  @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "basestationId",
      schemaIndex = 5,
  )
  @JvmField
  val basestation_id: Int? = basestation_id

  @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "systemId",
      schemaIndex = 6,
  )
  @JvmField
  val system_id: Int? = system_id

  @field:WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "networkId",
      schemaIndex = 7,
  )
  @JvmField
  val network_id: Int? = network_id

  /**
   * Copies every field and the unknown bytes, so newBuilder().build() yields an instance equal to
   * this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.cdma_dbm = cdma_dbm
    builder.cdma_ecio = cdma_ecio
    builder.evdo_dbm = evdo_dbm
    builder.evdo_ecio = evdo_ecio
    builder.evdo_snr = evdo_snr
    builder.basestation_id = basestation_id
    builder.system_id = system_id
    builder.network_id = network_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown bytes count toward equality. Two instances with the same eight fields differ if only
   * one was decoded from bytes carrying an extra tag.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CDMASignalStrength) return false
    if (unknownFields != other.unknownFields) return false
    if (cdma_dbm != other.cdma_dbm) return false
    if (cdma_ecio != other.cdma_ecio) return false
    if (evdo_dbm != other.evdo_dbm) return false
    if (evdo_ecio != other.evdo_ecio) return false
    if (evdo_snr != other.evdo_snr) return false
    if (basestation_id != other.basestation_id) return false
    if (system_id != other.system_id) return false
    if (network_id != other.network_id) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
   * message whose mix comes out as 0 is recomputed on every call, which still gives the same
   * answer. Int overflow in the multiply-by-37 steps wraps around.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + cdma_dbm.hashCode()
      result = result * 37 + cdma_ecio.hashCode()
      result = result * 37 + evdo_dbm.hashCode()
      result = result * 37 + evdo_ecio.hashCode()
      result = result * 37 + evdo_snr.hashCode()
      result = result * 37 + basestation_id.hashCode()
      result = result * 37 + system_id.hashCode()
      result = result * 37 + network_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Plain readings are always listed, even at 0, while identifiers appear only when non-null, and
   * unknown fields are never shown. All defaults give CDMASignalStrength{cdma_dbm=0, cdma_ecio=0,
   * evdo_dbm=0, evdo_ecio=0, evdo_snr=0}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "cdma_dbm=$cdma_dbm"
    result += "cdma_ecio=$cdma_ecio"
    result += "evdo_dbm=$evdo_dbm"
    result += "evdo_ecio=$evdo_ecio"
    result += "evdo_snr=$evdo_snr"
    if (basestation_id != null) result += "basestation_id=$basestation_id"
    if (system_id != null) result += "system_id=$system_id"
    if (network_id != null) result += "network_id=$network_id"
    return result.joinToString(prefix = "CDMASignalStrength{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value. To clear an identifier, null must be passed
   * explicitly.
   */
  fun copy(
    cdma_dbm: Int = this.cdma_dbm,
    cdma_ecio: Int = this.cdma_ecio,
    evdo_dbm: Int = this.evdo_dbm,
    evdo_ecio: Int = this.evdo_ecio,
    evdo_snr: Int = this.evdo_snr,
    basestation_id: Int? = this.basestation_id,
    system_id: Int? = this.system_id,
    network_id: Int? = this.network_id,
    unknownFields: ByteString = this.unknownFields
  ): CDMASignalStrength = CDMASignalStrength(cdma_dbm, cdma_ecio, evdo_dbm, evdo_ecio, evdo_snr,
      basestation_id, system_id, network_id, unknownFields)

  /**
   * Mutable counterpart used by newBuilder and the companion build DSL. Its fields start at the
   * same defaults as the constructor, and each setter returns the builder for chaining.
   */
  class Builder : Message.Builder<CDMASignalStrength, Builder>() {
    @JvmField
    var cdma_dbm: Int = 0

    @JvmField
    var cdma_ecio: Int = 0

    @JvmField
    var evdo_dbm: Int = 0

    @JvmField
    var evdo_ecio: Int = 0

    @JvmField
    var evdo_snr: Int = 0

    @JvmField
    var basestation_id: Int? = null

    @JvmField
    var system_id: Int? = null

    @JvmField
    var network_id: Int? = null

    fun cdma_dbm(cdma_dbm: Int): Builder {
      this.cdma_dbm = cdma_dbm
      return this
    }

    fun cdma_ecio(cdma_ecio: Int): Builder {
      this.cdma_ecio = cdma_ecio
      return this
    }

    fun evdo_dbm(evdo_dbm: Int): Builder {
      this.evdo_dbm = evdo_dbm
      return this
    }

    fun evdo_ecio(evdo_ecio: Int): Builder {
      this.evdo_ecio = evdo_ecio
      return this
    }

    fun evdo_snr(evdo_snr: Int): Builder {
      this.evdo_snr = evdo_snr
      return this
    }

    fun basestation_id(basestation_id: Int?): Builder {
      this.basestation_id = basestation_id
      return this
    }

    fun system_id(system_id: Int?): Builder {
      this.system_id = system_id
      return this
    }

    fun network_id(network_id: Int?): Builder {
      this.network_id = network_id
      return this
    }

    // buildUnknownFields gathers the bytes added through addUnknownFields, such as those copied in
    // newBuilder.
    override fun build(): CDMASignalStrength {
      return CDMASignalStrength(cdma_dbm, cdma_ecio, evdo_dbm, evdo_ecio, evdo_snr, basestation_id,
          system_id, network_id, buildUnknownFields())
    }
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Single shared adapter handed to the Message superclass. LENGTH_DELIMITED is how this message
     * is framed when nested inside another one.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<CDMASignalStrength> = object :
        ProtoAdapter<CDMASignalStrength>(
      FieldEncoding.LENGTH_DELIMITED, 
      CDMASignalStrength::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.CDMASignalStrength", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
    ) {
      // Must match encode exactly: the same zero checks apply, and a null identifier adds nothing.
      // For example, cdma_dbm = -90 alone costs 1 tag byte plus a 10-byte varint, because negative
      // INT32 values are sign-extended to 64 bits. That gives 11 bytes plus any unknown bytes.
      override fun encodedSize(value: CDMASignalStrength): Int {
        var size = value.unknownFields.size
        if (value.cdma_dbm != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.cdma_dbm)
        if (value.cdma_ecio != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.cdma_ecio)
        if (value.evdo_dbm != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.evdo_dbm)
        if (value.evdo_ecio != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.evdo_ecio)
        if (value.evdo_snr != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.evdo_snr)
        size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.basestation_id)
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.system_id)
        size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.network_id)
        return size
      }

      // Writes tags in ascending order and appends unknown fields last. The INT32 adapter writes
      // nothing for a null identifier.
      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: CDMASignalStrength) {
        if (value.cdma_dbm != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.cdma_dbm)
        if (value.cdma_ecio != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.cdma_ecio)
        if (value.evdo_dbm != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.evdo_dbm)
        if (value.evdo_ecio != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.evdo_ecio)
        if (value.evdo_snr != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.evdo_snr)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.basestation_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.system_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.network_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in reverse to yield the
      // same bytes as the forward encode. Unknown fields still end up last.
      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, `value`: CDMASignalStrength) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.network_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.system_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.basestation_id)
        if (value.evdo_snr != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.evdo_snr)
        if (value.evdo_ecio != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.evdo_ecio)
        if (value.evdo_dbm != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.evdo_dbm)
        if (value.cdma_ecio != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.cdma_ecio)
        if (value.cdma_dbm != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.cdma_dbm)
      }

      // Locals start at the defaults, so tags absent from the input leave 0 or null. If a tag
      // repeats, the later value overwrites the earlier one.
      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): CDMASignalStrength {
        var cdma_dbm: Int = 0
        var cdma_ecio: Int = 0
        var evdo_dbm: Int = 0
        var evdo_ecio: Int = 0
        var evdo_snr: Int = 0
        var basestation_id: Int? = null
        var system_id: Int? = null
        var network_id: Int? = null
        // forEachTag returns the bytes of every tag handed to readUnknownField. Fields from a
        // newer schema are therefore kept and written back on encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> cdma_dbm = ProtoAdapter.INT32.decode(reader)
            2 -> cdma_ecio = ProtoAdapter.INT32.decode(reader)
            3 -> evdo_dbm = ProtoAdapter.INT32.decode(reader)
            4 -> evdo_ecio = ProtoAdapter.INT32.decode(reader)
            5 -> evdo_snr = ProtoAdapter.INT32.decode(reader)
            6 -> basestation_id = ProtoAdapter.INT32.decode(reader)
            7 -> system_id = ProtoAdapter.INT32.decode(reader)
            8 -> network_id = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CDMASignalStrength(
          cdma_dbm = cdma_dbm,
          cdma_ecio = cdma_ecio,
          evdo_dbm = evdo_dbm,
          evdo_ecio = evdo_ecio,
          evdo_snr = evdo_snr,
          basestation_id = basestation_id,
          system_id = system_id,
          network_id = network_id,
          unknownFields = unknownFields
        )
      }

      // No field carries a redaction marker, so redaction only drops the unknown bytes and keeps
      // all readings and identifiers.
      override fun redact(`value`: CDMASignalStrength): CDMASignalStrength = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets callers write CDMASignalStrength.build { cdma_dbm = -90 } instead of chaining setters.
     * Because the function is inline, the lambda body is inlined at the call site.
     */
    inline fun build(body: Builder.() -> Unit): CDMASignalStrength = Builder().apply(body).build()
  }
}
