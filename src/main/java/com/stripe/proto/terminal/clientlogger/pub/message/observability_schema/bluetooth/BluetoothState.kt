/*
 * Defines an immutable proto3 message holding one int32 field, rssi, together with its Builder and
 * Wire adapter. Values move from the Builder (or from newBuilder()/copy()) into the constructor,
 * and the ADAPTER encodes and decodes that form. A zero rssi is never written to the wire, and a
 * missing field 1 decodes back to 0, so an explicit zero and an absent value cannot be told apart.
 * Tags other than 1 are kept as unknownFields and written out again on encode.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.bluetooth

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

public class BluetoothState(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val rssi: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BluetoothState, BluetoothState.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.rssi = rssi
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown bytes count towards equality as well as rssi.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BluetoothState) return false
    if (unknownFields != other.unknownFields) return false
    if (rssi != other.rssi) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, with 0 meaning "not computed". It combines the
    // unknown-bytes hash times 37 plus rssi.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rssi.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """rssi=$rssi"""
    return result.joinToString(prefix = "BluetoothState{", separator = ", ", postfix = "}")
  }

  public fun copy(rssi: Int = this.rssi, unknownFields: ByteString = this.unknownFields):
      BluetoothState = BluetoothState(rssi, unknownFields)

  public class Builder : Message.Builder<BluetoothState, Builder>() {
    @JvmField
    public var rssi: Int = 0

    public fun rssi(rssi: Int): Builder = apply {
      this.rssi = rssi
    }

    public override fun build(): BluetoothState = BluetoothState(rssi, buildUnknownFields())
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<BluetoothState> = object : ProtoAdapter<BluetoothState>(
      FieldEncoding.LENGTH_DELIMITED, 
      BluetoothState::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.bluetooth.BluetoothState",
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/bluetooth/bluetooth_model.proto"
    ) {
      public override fun encodedSize(`value`: BluetoothState): Int {
        var size = value.unknownFields.size
        // A negative int32 is sign-extended to a 10-byte varint. For example, rssi = -60 costs 1
        // key byte plus 10 value bytes, 11 in total, while 60 costs 2.
        if (value.rssi != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rssi)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: BluetoothState) {
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: BluetoothState) {
        // The unknown bytes are written first because ReverseProtoWriter fills its buffer from the
        // end. Field 1 still comes before them in the output.
        writer.writeBytes(value.unknownFields)
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
      }

      public override fun decode(reader: ProtoReader): BluetoothState {
        var rssi = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last one read is kept.
            1 -> rssi = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
          }
        return BluetoothState(
          rssi = rssi,
          unknownFields = unknownFields
        )
      }

      // Keeps rssi and clears only the preserved unknown bytes.
      public override fun redact(`value`: BluetoothState): BluetoothState = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Applies the block to a new Builder and returns the built message.
     */
    public inline fun build(block: Builder.() -> Unit): BluetoothState = Builder().apply(block).build()
  }
}
