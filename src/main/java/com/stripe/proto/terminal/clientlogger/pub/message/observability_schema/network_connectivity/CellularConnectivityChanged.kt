/*
 * Models a logged event that carries one optional nested CellularConnection, and converts it to
 * and from protobuf bytes through the shared ADAPTER. Decoding reads tag 1 into the nested message
 * and keeps every other tag as unknown-field bytes. newBuilder, copy, equals, hashCode and both
 * encoders carry those bytes along, so they survive a round trip. Builder is the mutable way to
 * assemble an instance, and redact clears unknown fields while redacting the nested message
 * through its own adapter.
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
 * Message payload for a cellular connectivity changed event
 */
class CellularConnectivityChanged(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity.CellularConnection#ADAPTER",
    jsonName = "cellularConnection",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val cellular_connection: CellularConnection? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CellularConnectivityChanged, CellularConnectivityChanged.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.cellular_connection = cellular_connection
    // Copying the unknown-field bytes into the builder lets an instance rebuilt from it re-encode
    // fields this schema does not know.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CellularConnectivityChanged) return false
    // Unknown fields count toward equality, so two messages with the same connection but different
    // unparsed bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (cellular_connection != other.cellular_connection) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode here is the cached field inherited from Message, and zero means not yet computed,
    // so a hash that really comes to zero is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (cellular_connection?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null connection is left out, which gives CellularConnectivityChanged{} rather than a null
    // entry.
    if (cellular_connection != null) result += """cellular_connection=$cellular_connection"""
    return result.joinToString(prefix = "CellularConnectivityChanged{", separator = ", ", postfix = "}")
  }

  fun copy(cellular_connection: CellularConnection? = this.cellular_connection,
      unknownFields: ByteString = this.unknownFields) = CellularConnectivityChanged(cellular_connection,
      unknownFields)

  class Builder : Message.Builder<CellularConnectivityChanged, Builder>() {
    var cellular_connection: CellularConnection? = null

    fun cellular_connection(cellular_connection: CellularConnection?) = apply {
      this.cellular_connection = cellular_connection
    }

    override fun build() = CellularConnectivityChanged(cellular_connection, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CellularConnectivityChanged> = object :
        ProtoAdapter<CellularConnectivityChanged>(
      FieldEncoding.LENGTH_DELIMITED, 
      CellularConnectivityChanged::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.CellularConnectivityChanged", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
    ) {
      override fun encodedSize(value: CellularConnectivityChanged): Int {
        var size = value.unknownFields.size
        // A null connection adds no bytes, so a message without one sizes to just its unknown
        // fields.
        size += CellularConnection.ADAPTER.encodedSizeWithTag(1, value.cellular_connection)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CellularConnectivityChanged) {
        CellularConnection.ADAPTER.encodeWithTag(writer, 1, value.cellular_connection)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run opposite to the forward
      // encoder and produce the same byte order: tag 1 first, unknown fields last.
      override fun encode(writer: ReverseProtoWriter, value: CellularConnectivityChanged) {
        writer.writeBytes(value.unknownFields)
        CellularConnection.ADAPTER.encodeWithTag(writer, 1, value.cellular_connection)
      }

      override fun decode(reader: ProtoReader): CellularConnectivityChanged {
        var cellular_connection: CellularConnection? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the later decoded value replaces the earlier one.
            1 -> cellular_connection = CellularConnection.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CellularConnectivityChanged(
          cellular_connection = cellular_connection,
          unknownFields = unknownFields
        )
      }

      // Unlike GSMSignalStrength's redact, this one also descends into the nested connection
      // through CellularConnection's adapter.
      override fun redact(value: CellularConnectivityChanged): CellularConnectivityChanged = value.copy(
        cellular_connection = value.cellular_connection?.let(CellularConnection.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
    /**
     * Runs the lambda on a fresh Builder, so build { cellular_connection(c) } equals
     * CellularConnectivityChanged(c).
     */
    inline fun build(body: Builder.() -> Unit) = Builder().apply(body).build()
  }
}
