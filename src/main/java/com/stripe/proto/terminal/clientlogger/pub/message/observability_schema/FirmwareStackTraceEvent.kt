/*
 * Models a firmware crash report as four fields: two optional strings, a repeated string list at
 * field 3 and another optional string at field 4. newBuilder turns a message into a mutable
 * Builder and build turns it back, each time through a fresh list. So neither side sees later
 * edits to the other's addrList, and unknown fields travel both ways.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** A reader firmware's crash: its id, fault status register, stack addresses and firmware. */
class FirmwareStackTraceEvent(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val crashID: String? = null,
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val CFSR: String? = null,
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
  @JvmField
  val addrList: List<String> = emptyList(),
  @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val firmware_version: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FirmwareStackTraceEvent, FirmwareStackTraceEvent.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.crashID = crashID
    it.CFSR = CFSR
    // toMutableList gives the builder its own list, so appending to it leaves this message's
    // addrList as it was.
    it.addrList = addrList.toMutableList()
    it.firmware_version = firmware_version
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<FirmwareStackTraceEvent, Builder>() {
    @JvmField
    var crashID: String? = null

    @JvmField
    var CFSR: String? = null

    @JvmField
    var addrList: MutableList<String> = mutableListOf()

    @JvmField
    var firmware_version: String? = null

    /**
     * toList() takes a separate list, so changes made to the builder after build() do not reach
     * the built message.
     */
    override fun build(): FirmwareStackTraceEvent = FirmwareStackTraceEvent(crashID, CFSR, addrList.toList(), firmware_version, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FirmwareStackTraceEvent> = ProtoAdapter.newMessageAdapter(FirmwareStackTraceEvent::class.java)
  }
}
