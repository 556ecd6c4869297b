package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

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
 * An observability record of the SDK: an [event_name] with its [tags]. Its [uuid] names it until it
 * is sent; fields this SDK does not model are kept as unknown fields.
 */
class ObservabilityData(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
  val uuid: String = "",
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "eventName", schemaIndex = 1)
  val event_name: String = "",
  @field:WireField(tag = 3, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 2)
  val tags: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ObservabilityData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

  override fun equals(other: Any?): Boolean = other is ObservabilityData && unknownFields == other.unknownFields && uuid == other.uuid &&
    event_name == other.event_name && tags == other.tags

  override fun hashCode(): Int = ((unknownFields.hashCode() * 37 + uuid.hashCode()) * 37 + event_name.hashCode()) * 37 + tags.hashCode()

  override fun toString(): String = "ObservabilityData{uuid=$uuid, event_name=$event_name, tags=$tags}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ObservabilityData> = object : ProtoAdapter<ObservabilityData>(
      FieldEncoding.LENGTH_DELIMITED, ObservabilityData::class, "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.ObservabilityData", Syntax.PROTO_3, null,
    ) {
      private val tagsAdapter = newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)

      override fun encodedSize(value: ObservabilityData): Int =
        value.unknownFields.size + (if (value.uuid != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.uuid) else 0) +
          (if (value.event_name != "") ProtoAdapter.STRING.encodedSizeWithTag(2, value.event_name) else 0) +
          tagsAdapter.encodedSizeWithTag(3, value.tags)

      override fun encode(writer: ProtoWriter, value: ObservabilityData) {
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
        if (value.event_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_name)
        tagsAdapter.encodeWithTag(writer, 3, value.tags)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ObservabilityData) {
        writer.writeBytes(value.unknownFields)
        tagsAdapter.encodeWithTag(writer, 3, value.tags)
        if (value.event_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_name)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
      }

      override fun decode(reader: ProtoReader): ObservabilityData {
        var uuid = ""
        var eventName = ""
        val tags = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uuid = ProtoAdapter.STRING.decode(reader)
            2 -> eventName = ProtoAdapter.STRING.decode(reader)
            3 -> tags.putAll(tagsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ObservabilityData(uuid, eventName, tags, unknownFields)
      }

      override fun redact(value: ObservabilityData): ObservabilityData = ObservabilityData(value.uuid, value.event_name, value.tags)
    }
  }
}
