/*
 * Defines an immutable protobuf message for a printer event, with an outcome enum, an error code
 * string and a duration in milliseconds, plus its builder and binary adapter. Callers construct it
 * directly, through the Builder, or through the companion build block. The companion ADAPTER
 * sizes, encodes and decodes instances, skipping any field that holds its proto3 default. Fields
 * with unknown tags, and outcome numbers with no enum constant, survive decoding as unknown
 * fields, so a re-encode carries them forward.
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
 * Every field defaults to its proto3 identity value, so an instance built with no arguments
 * encodes to just its unknown fields.
 */
class NoCodePosPrinterEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosPrinterEvent${'$'}Outcome#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "errorCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val error_code: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "durationMs",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val duration_ms: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosPrinterEvent, NoCodePosPrinterEvent.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies the current values and unknown fields into a fresh Builder, so editing the builder
   * never changes this instance.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.outcome = outcome
    builder.error_code = error_code
    builder.duration_ms = duration_ms
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosPrinterEvent) return false
    // Unknown fields count toward equality, so two events with the same known values but different
    // unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (outcome != other.outcome) return false
    if (error_code != other.error_code) return false
    if (duration_ms != other.duration_ms) return false
    return true
  }

  override fun hashCode(): Int {
    // Caches the hash in the inherited hashCode field, where zero means not yet computed; a hash
    // that really is zero is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + outcome.hashCode()
      result = result * 37 + error_code.hashCode()
      result = result * 37 + duration_ms.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """outcome=$outcome"""
    // The error code goes through sanitize before it is printed, while the outcome and duration
    // are printed as they are.
    result += """error_code=${sanitize(error_code)}"""
    result += """duration_ms=$duration_ms"""
    return result.joinToString(prefix = "NoCodePosPrinterEvent{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, including its unknown fields.
   */
  fun copy(
    outcome: Outcome = this.outcome,
    error_code: String = this.error_code,
    duration_ms: Long = this.duration_ms,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosPrinterEvent = NoCodePosPrinterEvent(outcome, error_code, duration_ms, unknownFields)

  /**
   * Its fields start at the same defaults as the constructor, so build() on an untouched builder
   * gives an event equal to NoCodePosPrinterEvent().
   */
  class Builder : Message.Builder<NoCodePosPrinterEvent, Builder>() {
    @JvmField
    var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED

    @JvmField
    var error_code: String = ""

    @JvmField
    var duration_ms: Long = 0L

    fun outcome(outcome: Outcome): Builder {
      this.outcome = outcome
      return this
    }

    fun error_code(error_code: String): Builder {
      this.error_code = error_code
      return this
    }

    fun duration_ms(duration_ms: Long): Builder {
      this.duration_ms = duration_ms
      return this
    }

    override fun build(): NoCodePosPrinterEvent =
      NoCodePosPrinterEvent(outcome, error_code, duration_ms, buildUnknownFields())
  }

  enum class Outcome(
    override val value: Int,
  ) : WireEnum {
    OUTCOME_UNSPECIFIED(0),
    OUTCOME_STARTED(1),
    OUTCOME_SUCCEEDED(2),
    OUTCOME_FAILED(3),
    OUTCOME_CANCELLED(4),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Outcome> = object : EnumAdapter<Outcome>(
        Outcome::class,
        Syntax.PROTO_3,
        OUTCOME_UNSPECIFIED
      ) {
        // Returning null here for an unmapped number is what lets decoding raise
        // EnumConstantNotFoundException, which decode then catches.
        override fun fromValue(`value`: Int): Outcome? = Outcome.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Outcome? = when (value) {
        0 -> OUTCOME_UNSPECIFIED
        1 -> OUTCOME_STARTED
        2 -> OUTCOME_SUCCEEDED
        3 -> OUTCOME_FAILED
        4 -> OUTCOME_CANCELLED
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NoCodePosPrinterEvent> = object :
        ProtoAdapter<NoCodePosPrinterEvent>(
      FieldEncoding.LENGTH_DELIMITED,
      NoCodePosPrinterEvent::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosPrinterEvent",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Adds the tagged size of each non-default field to the unknown bytes. For example, an event
      // where only duration_ms is 0 and the rest are default has the size of its unknown fields
      // alone.
      override fun encodedSize(`value`: NoCodePosPrinterEvent): Int {
        var size = value.unknownFields.size
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) size += Outcome.ADAPTER.encodedSizeWithTag(1, value.outcome)
        if (value.error_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_code)
        if (value.duration_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.duration_ms)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: NoCodePosPrinterEvent) {
        // A field equal to its default is never written, which matches what decode assumes for an
        // absent tag.
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) Outcome.ADAPTER.encodeWithTag(writer, 1, value.outcome)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_code)
        if (value.duration_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.duration_ms)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so fields go in descending tag order after the
      // unknown bytes, and the result lists tag 1, then 2, then 3, then the unknown fields, as the
      // forward encoder does.
      override fun encode(writer: ReverseProtoWriter, `value`: NoCodePosPrinterEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.duration_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.duration_ms)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_code)
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) Outcome.ADAPTER.encodeWithTag(writer, 1, value.outcome)
      }

      override fun decode(reader: ProtoReader): NoCodePosPrinterEvent {
        var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED
        var error_code: String = ""
        var duration_ms: Long = 0L
        // Locals begin at the defaults so an absent tag leaves its default; a repeated tag
        // overwrites, so the last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              outcome = Outcome.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              // An outcome number with no constant is kept as an unknown varint field and the
              // outcome stays OUTCOME_UNSPECIFIED, so the number can still be written back out.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> error_code = ProtoAdapter.STRING.decode(reader)
            3 -> duration_ms = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosPrinterEvent(
          outcome = outcome,
          error_code = error_code,
          duration_ms = duration_ms,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknown fields; outcome, error code and duration are kept.
      override fun redact(`value`: NoCodePosPrinterEvent): NoCodePosPrinterEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Runs the given block on a new Builder and then builds, so the block sets fields by name.
     */
    fun build(body: Builder.() -> Unit): NoCodePosPrinterEvent {
      val builder = Builder()
      builder.body()
      return builder.build()
    }

    private const val serialVersionUID: Long = 0L
  }
}
