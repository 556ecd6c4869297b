/*
 * Models one change in how the point of sale reaches its reader as a single optional enum field.
 * The ConnectionMode constants carry explicit numbers 0 to 7 that are their wire values. The 0
 * constant is the one the enum adapter gets as its identity value. newBuilder and build carry the
 * field and the unknown fields between message and Builder.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/** A change of the POS's link to its reader, by the way the reader is connected. */
class PosConnectivityEvent(
  @field:WireField(tag = 1, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent\$ConnectionMode#ADAPTER")
  @JvmField
  val connection_mode: ConnectionMode? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PosConnectivityEvent, PosConnectivityEvent.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.connection_mode = connection_mode
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<PosConnectivityEvent, Builder>() {
    @JvmField
    var connection_mode: ConnectionMode? = null

    override fun build(): PosConnectivityEvent = PosConnectivityEvent(connection_mode, buildUnknownFields())
  }

  enum class ConnectionMode(override val value: Int) : WireEnum {
    CONNECTION_MODE_UNSPECIFIED(0),
    INTERNET(1),
    BLUETOOTH(2),
    USB(3),
    TAP_TO_PAY(4),
    HANDOFF(5),
    EMBEDDED(6),
    EXTERNAL_CHANNEL(7);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ConnectionMode> = object : EnumAdapter<ConnectionMode>(ConnectionMode::class, PROTO_3, CONNECTION_MODE_UNSPECIFIED) {
        // Scans the eight constants: 4 gives TAP_TO_PAY, while 8 or any other number with no
        // constant gives null.
        override fun fromValue(value: Int): ConnectionMode? = entries.find { it.value == value }
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PosConnectivityEvent> = ProtoAdapter.newMessageAdapter(PosConnectivityEvent::class.java)
  }
}
