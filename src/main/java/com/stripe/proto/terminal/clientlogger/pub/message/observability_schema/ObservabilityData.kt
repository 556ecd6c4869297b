/*
 * Models one observability record and codes it by hand with its own ProtoAdapter instead of a
 * builder. encodedSize and both encode methods follow the same rules: uuid and event_name only
 * when not empty, then the tags map as one entry per key, then the three nested messages, each
 * left out when null, then the unknown fields last. decode accepts fields in any order and keeps
 * unrecognised tags as unknown fields. Anything absent falls back to an empty string, an empty map
 * or null. equals and hashCode cover the six fields and the unknown fields.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric
import okio.ByteString

/**
 * An observability record of the SDK: an [event_name] with its [tags], and the structured event or
 * health metric it carries, found by its [search_indices]. Its [uuid] names it until it is sent;
 * fields this SDK does not model are kept as unknown fields.
 */
class ObservabilityData(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
  val uuid: String = "",
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "eventName", schemaIndex = 1)
  val event_name: String = "",
  @field:WireField(tag = 3, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 2)
  val tags: Map<String, String> = emptyMap(),
  @field:WireField(tag = 4, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData#ADAPTER", schemaIndex = 3)
  val event_data: EventData? = null,
  @field:WireField(tag = 5, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.SearchIndices#ADAPTER", schemaIndex = 4)
  val search_indices: SearchIndices? = null,
  @field:WireField(tag = 6, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric#ADAPTER", schemaIndex = 5)
  val health_metric: HealthMetric? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ObservabilityData, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling it always throws AssertionError; in Kotlin, records are made with the constructor,
   * whose parameters all have defaults.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

  /**
   * Unknown fields count too: two records equal in all six fields but carrying different unknown
   * bytes are not equal.
   */
  override fun equals(other: Any?): Boolean = other is ObservabilityData && unknownFields == other.unknownFields && uuid == other.uuid &&
    event_name == other.event_name && tags == other.tags && event_data == other.event_data && search_indices == other.search_indices &&
    health_metric == other.health_metric

  /**
   * Hashes a list of the same seven values that equals compares, so equal records give equal
   * hashes.
   */
  override fun hashCode(): Int = listOf(unknownFields, uuid, event_name, tags, event_data, search_indices, health_metric).hashCode()

  override fun toString(): String =
    "ObservabilityData{uuid=$uuid, event_name=$event_name, tags=$tags, event_data=$event_data, search_indices=$search_indices, health_metric=$health_metric}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ObservabilityData> = object : ProtoAdapter<ObservabilityData>(
      FieldEncoding.LENGTH_DELIMITED, ObservabilityData::class, "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.ObservabilityData", Syntax.PROTO_3, null,
    ) {
      // Each map entry is written as its own field-3 record with a string key and a string value;
      // the adapter is built once and shared by all calls.
      private val tagsAdapter = newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)

      // Must add up exactly to what encode writes, including the same skips for empty uuid and
      // event_name; changing one rule without the other breaks the length prefix.
      override fun encodedSize(value: ObservabilityData): Int =
        value.unknownFields.size + (if (value.uuid != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.uuid) else 0) +
          (if (value.event_name != "") ProtoAdapter.STRING.encodedSizeWithTag(2, value.event_name) else 0) +
          tagsAdapter.encodedSizeWithTag(3, value.tags) + EventData.ADAPTER.encodedSizeWithTag(4, value.event_data) +
          SearchIndices.ADAPTER.encodedSizeWithTag(5, value.search_indices) + HealthMetric.ADAPTER.encodedSizeWithTag(6, value.health_metric)

      override fun encode(writer: ProtoWriter, value: ObservabilityData) {
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
        if (value.event_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_name)
        // An empty map writes nothing; otherwise one tagged entry is written per key.
        tagsAdapter.encodeWithTag(writer, 3, value.tags)
        EventData.ADAPTER.encodeWithTag(writer, 4, value.event_data)
        SearchIndices.ADAPTER.encodeWithTag(writer, 5, value.search_indices)
        HealthMetric.ADAPTER.encodeWithTag(writer, 6, value.health_metric)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter builds its output from the end backwards, so the steps run in the
      // opposite order to the forward encode. Both give fields 1 to 6 followed by the unknown
      // fields.
      override fun encode(writer: ReverseProtoWriter, value: ObservabilityData) {
        writer.writeBytes(value.unknownFields)
        HealthMetric.ADAPTER.encodeWithTag(writer, 6, value.health_metric)
        SearchIndices.ADAPTER.encodeWithTag(writer, 5, value.search_indices)
        EventData.ADAPTER.encodeWithTag(writer, 4, value.event_data)
        tagsAdapter.encodeWithTag(writer, 3, value.tags)
        if (value.event_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_name)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
      }

      override fun decode(reader: ProtoReader): ObservabilityData {
        var uuid = ""
        var eventName = ""
        val tags = mutableMapOf<String, String>()
        var eventData: EventData? = null
        var searchIndices: SearchIndices? = null
        var healthMetric: HealthMetric? = null
        // forEachTag runs the block for every field in the input and returns the bytes of the
        // fields passed to readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uuid = ProtoAdapter.STRING.decode(reader)
            2 -> eventName = ProtoAdapter.STRING.decode(reader)
            // Each field-3 entry decodes to a one-entry map merged into tags, so a key seen twice
            // keeps its later value: entries (a, 1) then (a, 2) give {a=2}.
            3 -> tags.putAll(tagsAdapter.decode(reader))
            // A message field seen more than once keeps only the last one read; earlier ones are
            // replaced, not merged.
            4 -> eventData = EventData.ADAPTER.decode(reader)
            5 -> searchIndices = SearchIndices.ADAPTER.decode(reader)
            6 -> healthMetric = HealthMetric.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ObservabilityData(uuid, eventName, tags, eventData, searchIndices, healthMetric, unknownFields)
      }

      // Returns a record with every known field unchanged and the unknown fields dropped, because
      // the constructor's default for them is empty.
      override fun redact(value: ObservabilityData): ObservabilityData =
        ObservabilityData(value.uuid, value.event_name, value.tags, value.event_data, value.search_indices, value.health_metric)
    }
  }
}
