/*
 * Holds a log record's uuid at tag 1 as its only read field and carries every other tag through as
 * unknown bytes. The hand-written adapter follows proto3 rules for the string: an empty uuid is
 * never written, and decode starts from an empty string, so a missing tag 1 and an empty uuid read
 * back the same. Both encode overloads produce the same bytes, and redact keeps the uuid while
 * dropping all unknown fields.
 */
package com.stripe.proto.terminal.clientlogger.pub.api

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/** A client logger record (LogEvent) of the SDK. Its [uuid] names it until it is sent; its other fields are kept as unknown fields. */
class LogEvent(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
  val uuid: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LogEvent, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

  override fun equals(other: Any?): Boolean = other is LogEvent && unknownFields == other.unknownFields && uuid == other.uuid

  /**
   * Combines the two hashes as unknown*37 + uuid; with an unknown-bytes hash of 5 and a uuid hash
   * of 2, the result is 187.
   */
  override fun hashCode(): Int = unknownFields.hashCode() * 37 + uuid.hashCode()

  override fun toString(): String = "LogEvent{uuid=$uuid}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LogEvent> = object : ProtoAdapter<LogEvent>(
      FieldEncoding.LENGTH_DELIMITED, LogEvent::class, "type.googleapis.com/com.stripe.terminal.clientlogger.pub.api.LogEvent", Syntax.PROTO_3, null,
    ) {
      override fun encodedSize(value: LogEvent): Int =
        value.unknownFields.size + if (value.uuid != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.uuid) else 0

      override fun encode(writer: ProtoWriter, value: LogEvent) {
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: LogEvent) {
        // The unknown bytes are written first because ReverseProtoWriter builds from the end,
        // which places tag 1 ahead of them, as the forward encode does.
        writer.writeBytes(value.unknownFields)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
      }

      override fun decode(reader: ProtoReader): LogEvent {
        var uuid = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last uuid read wins.
            1 -> uuid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LogEvent(uuid, unknownFields)
      }

      override fun redact(value: LogEvent): LogEvent = LogEvent(value.uuid)
    }
  }
}
