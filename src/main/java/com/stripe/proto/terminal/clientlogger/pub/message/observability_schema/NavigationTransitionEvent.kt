/*
 * Holds an immutable proto3 message with three string fields and any unrecognised wire bytes, and
 * converts it to and from the protobuf wire format through the companion ADAPTER. Instances come
 * from the constructor, the Builder or the companion build block. Encoding skips empty strings,
 * and decoding starts every field at "", so an absent field and an empty one read back the same
 * way. Unknown fields are kept on decode and written back on encode, so tags this schema does not
 * declare survive a round trip.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class NavigationTransitionEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val from: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val reason: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val action: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NavigationTransitionEvent, NavigationTransitionEvent.Builder>(ADAPTER, unknownFields)
    {
  /**
   * Copies the unknown fields as well as the strings, so calling build() on the result gives a
   * message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.from = from
    builder.reason = reason
    builder.action = action
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NavigationTransitionEvent) return false
    // Unknown fields take part in equality, so two events with identical strings but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (from != other.from) return false
    if (reason != other.reason) return false
    if (action != other.action) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means not yet computed. A hash that
    // really comes out as 0 is therefore recomputed on every call, which still gives the same
    // value.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + from.hashCode()
      result = result * 37 + reason.hashCode()
      result = result * 37 + action.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three fields are printed even when empty. Unknown fields are left out of the text.
    result += """from=${sanitize(from)}"""
    result += """reason=${sanitize(reason)}"""
    result += """action=${sanitize(action)}"""
    return result.joinToString(prefix = "NavigationTransitionEvent{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    from: String = this.from,
    reason: String = this.reason,
    action: String = this.action,
    unknownFields: ByteString = this.unknownFields,
  ): NavigationTransitionEvent = NavigationTransitionEvent(from, reason, action, unknownFields)

  class Builder : Message.Builder<NavigationTransitionEvent, Builder>() {
    @JvmField
    var from: String = ""

    @JvmField
    var reason: String = ""

    @JvmField
    var action: String = ""

    fun from(from: String) = apply {
      this.from = from
    }

    fun reason(reason: String) = apply {
      this.reason = reason
    }

    fun action(action: String) = apply {
      this.action = action
    }

    // Attaches any unknown fields added to this builder, for example the ones newBuilder copied.
    override fun build(): NavigationTransitionEvent = NavigationTransitionEvent(
      from = from,
      reason = reason,
      action = action,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NavigationTransitionEvent> = object :
        ProtoAdapter<NavigationTransitionEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NavigationTransitionEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NavigationTransitionEvent",
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Empty strings are the proto3 default and are not written.
      override fun encodedSize(`value`: NavigationTransitionEvent): Int {
        // The result must match the byte count that encode writes, so it uses the same skip tests.
        // For example, from = "ab" adds 1 tag byte, 1 length byte and 2 data bytes, which is 4.
        var size = value.unknownFields.size
        if (value.from != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.from)
        if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason)
        if (value.action != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.action)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: NavigationTransitionEvent) {
        if (value.from != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.from)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
        if (value.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end, so writing unknown fields first and from
      // last gives the same byte order as the forward encode: from, reason, action, then unknown
      // fields.
      override fun encode(writer: ReverseProtoWriter, `value`: NavigationTransitionEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
        if (value.from != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.from)
      }

      override fun decode(reader: ProtoReader): NavigationTransitionEvent {
        var from = ""
        var reason = ""
        var action = ""
        // forEachTag returns the bytes gathered by readUnknownField. If a known tag appears twice,
        // the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> from = ProtoAdapter.STRING.decode(reader)
            2 -> reason = ProtoAdapter.STRING.decode(reader)
            3 -> action = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NavigationTransitionEvent(
          from = from,
          reason = reason,
          action = action,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped here, because no string field is marked for redaction.
      override fun redact(`value`: NavigationTransitionEvent): NavigationTransitionEvent =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Applies the block to a fresh Builder and then builds it. Any field the block does not set
     * stays "".
     */
    fun build(body: Builder.() -> Unit): NavigationTransitionEvent = Builder().apply(body).build()
  }
}
