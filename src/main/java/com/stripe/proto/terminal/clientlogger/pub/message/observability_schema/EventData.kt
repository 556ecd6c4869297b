/*
 * Models the structured event an observability record carries: three nullable nested messages
 * under field numbers 1, 2 and 3. Each one is read and written by the nested type's own ADAPTER.
 * Nothing here checks how many of them are set. newBuilder and Builder.build copy the fields and
 * the unknown fields back and forth, so a message rebuilt from its builder keeps bytes this model
 * has no field for.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.device.EventRecordEvent
import okio.ByteString

/** A structured event of the SDK or its reader: one of its fields is set. */
class EventData(
  @field:WireField(tag = 1, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.device.EventRecordEvent#ADAPTER")
  @JvmField
  val event_record_event: EventRecordEvent? = null,
  @field:WireField(tag = 2, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NfcEvent#ADAPTER")
  @JvmField
  val nfc_collection_result: NfcEvent? = null,
  @field:WireField(tag = 3, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.FirmwareStackTraceEvent#ADAPTER")
  @JvmField
  val firmware_stack_trace_event: FirmwareStackTraceEvent? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<EventData, EventData.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies each field and the unknown fields, so build() on an untouched builder gives a message
   * equal in every field to this one.
   */
  override fun newBuilder(): Builder = Builder().also {
    it.event_record_event = event_record_event
    it.nfc_collection_result = nfc_collection_result
    it.firmware_stack_trace_event = firmware_stack_trace_event
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<EventData, Builder>() {
    @JvmField
    var event_record_event: EventRecordEvent? = null

    @JvmField
    var nfc_collection_result: NfcEvent? = null

    @JvmField
    var firmware_stack_trace_event: FirmwareStackTraceEvent? = null

    /**
     * Passes the builder's unknown fields on, so they survive an edit made through the builder.
     */
    override fun build(): EventData = EventData(event_record_event, nfc_collection_result, firmware_stack_trace_event, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EventData> = ProtoAdapter.newMessageAdapter(EventData::class.java)
  }
}
