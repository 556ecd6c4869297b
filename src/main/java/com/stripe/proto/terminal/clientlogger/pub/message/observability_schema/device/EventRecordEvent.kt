/*
 * Models one event a reader recorded: a code string, a signed 64-bit timestamp and a firmware
 * version string. Each field is optional and left out of the encoding when null. newBuilder copies
 * the three fields and the unknown fields into a Builder, and build makes a new message from them,
 * so edits go through a builder rather than the message.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.device

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** One event record a reader kept: its code, when it happened and the reader's firmware. */
class EventRecordEvent(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val event_code: String? = null,
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
  @JvmField
  val event_timestamp: Long? = null,
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val firmware_version: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<EventRecordEvent, EventRecordEvent.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.event_code = event_code
    it.event_timestamp = event_timestamp
    it.firmware_version = firmware_version
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<EventRecordEvent, Builder>() {
    @JvmField
    var event_code: String? = null

    /**
     * Held as a nullable Long, so a missing timestamp stays null rather than becoming 0.
     */
    @JvmField
    var event_timestamp: Long? = null

    @JvmField
    var firmware_version: String? = null

    override fun build(): EventRecordEvent = EventRecordEvent(event_code, event_timestamp, firmware_version, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EventRecordEvent> = ProtoAdapter.newMessageAdapter(EventRecordEvent::class.java)
  }
}
