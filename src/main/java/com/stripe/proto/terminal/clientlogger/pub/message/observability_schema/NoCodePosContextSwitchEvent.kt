/*
 * Holds one context-switch logging event as an immutable proto3 message with two enum fields and
 * five string fields, and supplies the adapter that turns it into wire bytes and back. Instances
 * come from the constructor, from the Builder (which newBuilder fills and the inline build helper
 * drives), or from copy, and all three paths end in the same constructor. The companion ADAPTER
 * sizes, encodes (forward and reverse) and decodes, leaving off the wire any field that holds its
 * default, either the UNSPECIFIED constant or the empty string. Bytes under tags this class does
 * not handle are kept in unknownFields and written back, so a decode-then-encode round trip keeps
 * them.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every field is labelled OMIT_IDENTITY, so a field equal to its default takes no bytes when
 * encoded, and a decoded message cannot tell an absent field from one sent with the default value.
 */
class NoCodePosContextSwitchEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosContextSwitchEvent${'$'}ContextType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contextType",
    schemaIndex = 0,
  )
  @JvmField
  val context_type: ContextType = ContextType.CONTEXT_TYPE_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosContextSwitchEvent${'$'}Outcome#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  val outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "errorCode",
    schemaIndex = 2,
  )
  @JvmField
  val error_code: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sourceAccountId",
    schemaIndex = 3,
  )
  @JvmField
  val source_account_id: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "destinationAccountId",
    schemaIndex = 4,
  )
  @JvmField
  val destination_account_id: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sourceLocationId",
    schemaIndex = 5,
  )
  @JvmField
  val source_location_id: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "destinationLocationId",
    schemaIndex = 6,
  )
  @JvmField
  val destination_location_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosContextSwitchEvent, NoCodePosContextSwitchEvent.Builder>(ADAPTER,
    unknownFields) {
  // Copies all seven fields and the retained unknown bytes into a new Builder, so an unchanged
  // build() gives a message equal to this one; later edits to the builder leave this instance as
  // it is.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.context_type = context_type
    builder.outcome = outcome
    builder.error_code = error_code
    builder.source_account_id = source_account_id
    builder.destination_account_id = destination_account_id
    builder.source_location_id = source_location_id
    builder.destination_location_id = destination_location_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // unknownFields is compared first, so two events with identical known fields but different
  // unrecognised bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosContextSwitchEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (context_type != other.context_type) return false
    if (outcome != other.outcome) return false
    if (error_code != other.error_code) return false
    if (source_account_id != other.source_account_id) return false
    if (destination_account_id != other.destination_account_id) return false
    if (source_location_id != other.source_location_id) return false
    if (destination_location_id != other.destination_location_id) return false
    return true
  }

  // The result is cached in the inherited hashCode field, where 0 means not yet computed; a real
  // hash of 0 is recomputed on each call. Fields are folded in the same order as in equals, each
  // step being result * 37 + next, with Int overflow wrapping silently; e.g. a running 5 and a
  // next hash of 2 give 187.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + context_type.hashCode()
      result = result * 37 + outcome.hashCode()
      result = result * 37 + error_code.hashCode()
      result = result * 37 + source_account_id.hashCode()
      result = result * 37 + destination_account_id.hashCode()
      result = result * 37 + source_location_id.hashCode()
      result = result * 37 + destination_location_id.hashCode()
      hashCode = result
    }
    return result
  }

  // Enums print by constant name and every string goes through sanitize; unknownFields is left
  // out, so two unequal messages can print the same.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """context_type=$context_type"""
    result += """outcome=$outcome"""
    result += """error_code=${sanitize(error_code)}"""
    result += """source_account_id=${sanitize(source_account_id)}"""
    result += """destination_account_id=${sanitize(destination_account_id)}"""
    result += """source_location_id=${sanitize(source_location_id)}"""
    result += """destination_location_id=${sanitize(destination_location_id)}"""
    return result.joinToString(prefix = "NoCodePosContextSwitchEvent{", separator = ", ", postfix =
        "}")
  }

  // Each parameter defaults to the current value, so only the named arguments change;
  // unknownFields is carried over unless replaced, which is how redact drops it.
  fun copy(
    context_type: ContextType = this.context_type,
    outcome: Outcome = this.outcome,
    error_code: String = this.error_code,
    source_account_id: String = this.source_account_id,
    destination_account_id: String = this.destination_account_id,
    source_location_id: String = this.source_location_id,
    destination_location_id: String = this.destination_location_id,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosContextSwitchEvent = NoCodePosContextSwitchEvent(
    context_type = context_type,
    outcome = outcome,
    error_code = error_code,
    source_account_id = source_account_id,
    destination_account_id = destination_account_id,
    source_location_id = source_location_id,
    destination_location_id = destination_location_id,
    unknownFields = unknownFields
  )

  // Mutable counterpart of the message, whose field defaults match the constructor defaults, so a
  // Builder with nothing set builds an all-default event.
  class Builder : Message.Builder<NoCodePosContextSwitchEvent,
      NoCodePosContextSwitchEvent.Builder>() {
    @JvmField
    var context_type: ContextType = ContextType.CONTEXT_TYPE_UNSPECIFIED

    @JvmField
    var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED

    @JvmField
    var error_code: String = ""

    @JvmField
    var source_account_id: String = ""

    @JvmField
    var destination_account_id: String = ""

    @JvmField
    var source_location_id: String = ""

    @JvmField
    var destination_location_id: String = ""

    // Each setter returns this builder through apply so calls can be chained before build().
    fun context_type(context_type: ContextType) = apply {
      this.context_type = context_type
    }

    fun outcome(outcome: Outcome) = apply {
      this.outcome = outcome
    }

    fun error_code(error_code: String) = apply {
      this.error_code = error_code
    }

    fun source_account_id(source_account_id: String) = apply {
      this.source_account_id = source_account_id
    }

    fun destination_account_id(destination_account_id: String) = apply {
      this.destination_account_id = destination_account_id
    }

    fun source_location_id(source_location_id: String) = apply {
      this.source_location_id = source_location_id
    }

    fun destination_location_id(destination_location_id: String) = apply {
      this.destination_location_id = destination_location_id
    }

    // unknownFields comes from buildUnknownFields, which returns whatever was added through
    // addUnknownFields, such as the bytes newBuilder copies in.
    override fun build(): NoCodePosContextSwitchEvent = NoCodePosContextSwitchEvent(
      context_type = context_type,
      outcome = outcome,
      error_code = error_code,
      source_account_id = source_account_id,
      destination_account_id = destination_account_id,
      source_location_id = source_location_id,
      destination_location_id = destination_location_id,
      unknownFields = buildUnknownFields()
    )
  }

  // Each constant's value is its number on the wire; fromValue must map every number listed here
  // back to its constant.
  enum class ContextType(
    override val `value`: Int,
  ) : WireEnum {
    /**
     * Number 0 is the default for context_type, so encode never writes it.
     */
    CONTEXT_TYPE_UNSPECIFIED(0),

    CONTEXT_TYPE_ACCOUNT(1),

    CONTEXT_TYPE_LOCATION(2),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ContextType> = object : EnumAdapter<ContextType>(
        ContextType::class,
        Syntax.PROTO_3,
        CONTEXT_TYPE_UNSPECIFIED
      ) {
        // Hands lookup to fromValue; a null result for an unlisted number surfaces in decode as
        // EnumConstantNotFoundException, which decode catches.
        override fun fromValue(`value`: Int): ContextType? = ContextType.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): ContextType? = when (value) {
        0 -> CONTEXT_TYPE_UNSPECIFIED
        1 -> CONTEXT_TYPE_ACCOUNT
        2 -> CONTEXT_TYPE_LOCATION
        else -> null
      }
    }
  }

  // Each constant's value is its number on the wire, with 0 as the default that is never encoded.
  enum class Outcome(
    override val `value`: Int,
  ) : WireEnum {
    OUTCOME_UNSPECIFIED(0),

    OUTCOME_STARTED(1),

    OUTCOME_SUCCEEDED(2),

    OUTCOME_FAILED(3),

    OUTCOME_CANCELLED(4),

    OUTCOME_UNCHANGED(5),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Outcome> = object : EnumAdapter<Outcome>(
        Outcome::class,
        Syntax.PROTO_3,
        OUTCOME_UNSPECIFIED
      ) {
        // Same delegation as in ContextType: null for unknown numbers leads to the exception that
        // decode handles.
        override fun fromValue(`value`: Int): Outcome? = Outcome.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Outcome? = when (value) {
        0 -> OUTCOME_UNSPECIFIED
        1 -> OUTCOME_STARTED
        2 -> OUTCOME_SUCCEEDED
        3 -> OUTCOME_FAILED
        4 -> OUTCOME_CANCELLED
        5 -> OUTCOME_UNCHANGED
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NoCodePosContextSwitchEvent> = object : ProtoAdapter<NoCodePosContextSwitchEvent>(
      FieldEncoding.LENGTH_DELIMITED,
      NoCodePosContextSwitchEvent::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosContextSwitchEvent",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Starts from the size of the retained unknown bytes and adds a tagged size only for fields
      // that differ from their default; these tests must stay the same as in both encode methods,
      // or the length written for an enclosing message will be wrong. For example, with only
      // outcome = OUTCOME_FAILED the result is 2: one key byte for tag 2 and one varint byte for
      // 3.
      override fun encodedSize(`value`: NoCodePosContextSwitchEvent): Int {
        var size = value.unknownFields.size
        if (value.context_type != ContextType.CONTEXT_TYPE_UNSPECIFIED) size += ContextType.ADAPTER.encodedSizeWithTag(1, value.context_type)
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) size += Outcome.ADAPTER.encodedSizeWithTag(2, value.outcome)
        if (value.error_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.error_code)
        if (value.source_account_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.source_account_id)
        if (value.destination_account_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.destination_account_id)
        if (value.source_location_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.source_location_id)
        if (value.destination_location_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.destination_location_id)
        return size
      }

      // Writes known fields in ascending tag order and the unknown bytes last.
      override fun encode(writer: ProtoWriter, `value`: NoCodePosContextSwitchEvent) {
        if (value.context_type != ContextType.CONTEXT_TYPE_UNSPECIFIED) ContextType.ADAPTER.encodeWithTag(writer, 1, value.context_type)
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) Outcome.ADAPTER.encodeWithTag(writer, 2, value.outcome)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_code)
        if (value.source_account_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.source_account_id)
        if (value.destination_account_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.destination_account_id)
        if (value.source_location_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.source_location_id)
        if (value.destination_location_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.destination_location_id)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so this goes in the opposite order
      // (unknown bytes first, then tag 7 down to tag 1) to yield the same byte layout as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: NoCodePosContextSwitchEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.destination_location_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.destination_location_id)
        if (value.source_location_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.source_location_id)
        if (value.destination_account_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.destination_account_id)
        if (value.source_account_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.source_account_id)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_code)
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) Outcome.ADAPTER.encodeWithTag(writer, 2, value.outcome)
        if (value.context_type != ContextType.CONTEXT_TYPE_UNSPECIFIED) ContextType.ADAPTER.encodeWithTag(writer, 1, value.context_type)
      }

      // Locals start at the defaults, so any tag missing from the input leaves its field at the
      // default. If a tag appears twice, the later value overwrites the earlier one. forEachTag
      // returns the unknown bytes gathered along the way.
      override fun decode(reader: ProtoReader): NoCodePosContextSwitchEvent {
        var context_type: ContextType = ContextType.CONTEXT_TYPE_UNSPECIFIED
        var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED
        var error_code: String = ""
        var source_account_id: String = ""
        var destination_account_id: String = ""
        var source_location_id: String = ""
        var destination_location_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number with no constant is kept as an unknown varint under the same tag
            // rather than failing; e.g. context_type 9 leaves the field at its default, or at an
            // earlier decoded value, and 9 is re-emitted on encode.
            1 -> try {
              context_type = ContextType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              outcome = Outcome.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Strings 3 to 7 are read as length-delimited UTF-8 and assigned directly.
            3 -> error_code = ProtoAdapter.STRING.decode(reader)
            4 -> source_account_id = ProtoAdapter.STRING.decode(reader)
            5 -> destination_account_id = ProtoAdapter.STRING.decode(reader)
            6 -> source_location_id = ProtoAdapter.STRING.decode(reader)
            7 -> destination_location_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosContextSwitchEvent(
          context_type = context_type,
          outcome = outcome,
          error_code = error_code,
          source_account_id = source_account_id,
          destination_account_id = destination_account_id,
          source_location_id = source_location_id,
          destination_location_id = destination_location_id,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is removed; all seven known fields are kept as they are, since none of
      // them is marked for redaction.
      override fun redact(`value`: NoCodePosContextSwitchEvent): NoCodePosContextSwitchEvent =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed serialization version for the message class.
     */
    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    inline fun build(body: Builder.() -> Unit): NoCodePosContextSwitchEvent = Builder().apply(body).build()
  }
}
