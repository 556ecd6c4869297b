/*
 * Defines an immutable proto3 message that records a refund authorization outcome and an attempt
 * number, using Wire's message, builder and enum types. Instances come from the constructor, the
 * Builder or the build DSL. ADAPTER converts them to and from bytes and skips any field that holds
 * its default value. Decoding keeps unrecognized tags and unknown enum numbers as unknown fields,
 * so re-encoding preserves them. The hash is cached in the inherited hashCode field after its
 * first computation.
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
import okio.ByteString

public class NoCodePosRefundAuthorizationEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosRefundAuthorizationEvent${'$'}Outcome#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "attemptNumber",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val attempt_number: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosRefundAuthorizationEvent, NoCodePosRefundAuthorizationEvent.Builder>(ADAPTER,
    unknownFields) {
  /**
   * Copies both fields and the retained unknown bytes, so building an unchanged builder yields an
   * equal message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.outcome = outcome
    builder.attempt_number = attempt_number
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosRefundAuthorizationEvent) return false
    // Unknown fields take part in equality, so two events with the same outcome and attempt number
    // but different retained bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (outcome != other.outcome) return false
    if (attempt_number != other.attempt_number) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // Zero marks the hash as not yet computed; a real hash of zero is simply recomputed on each
    // call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + outcome.hashCode()
      result = result * 37 + attempt_number.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Both fields are always listed, even at their defaults, and unknown fields are never shown.
    val result = mutableListOf<String>()
    result += """outcome=$outcome"""
    result += """attempt_number=$attempt_number"""
    return result.joinToString(prefix = "NoCodePosRefundAuthorizationEvent{", separator = ", ",
        postfix = "}")
  }

  public fun copy(
    outcome: Outcome = this.outcome,
    attempt_number: Int = this.attempt_number,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosRefundAuthorizationEvent = NoCodePosRefundAuthorizationEvent(outcome, attempt_number,
      unknownFields)

  public class Builder : Message.Builder<NoCodePosRefundAuthorizationEvent, Builder>() {
    public var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED

    public var attempt_number: Int = 0

    public fun outcome(outcome: Outcome): Builder = apply { this.outcome = outcome }

    public fun attempt_number(attempt_number: Int): Builder = apply {
      this.attempt_number = attempt_number
    }

    // Carries over any unknown fields added to the builder.
    override fun build(): NoCodePosRefundAuthorizationEvent = NoCodePosRefundAuthorizationEvent(outcome,
        attempt_number, buildUnknownFields())
  }

  public enum class Outcome(
    override val value: Int,
  ) : WireEnum {
    /**
     * The value 0 is the proto3 default, so a message whose outcome is unspecified writes no tag 1
     * at all.
     */
    OUTCOME_UNSPECIFIED(0),
    OUTCOME_SUCCEEDED(1),
    OUTCOME_INCORRECT_PIN(2),
    OUTCOME_CANCELLED(3),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Outcome> = object : EnumAdapter<Outcome>(Outcome::class,
          Syntax.PROTO_3, OUTCOME_UNSPECIFIED) {
        override fun fromValue(`value`: Int): Outcome? = Outcome.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): Outcome? = when (value) {
        0 -> OUTCOME_UNSPECIFIED
        1 -> OUTCOME_SUCCEEDED
        2 -> OUTCOME_INCORRECT_PIN
        3 -> OUTCOME_CANCELLED
        else -> null
      }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<NoCodePosRefundAuthorizationEvent> = object :
        ProtoAdapter<NoCodePosRefundAuthorizationEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosRefundAuthorizationEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosRefundAuthorizationEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Must skip exactly the same defaults as encode. For example, OUTCOME_SUCCEEDED with attempt
      // 2 takes a key byte and a value byte per field, giving 4 bytes plus the unknown bytes.
      override fun encodedSize(value: NoCodePosRefundAuthorizationEvent): Int {
        var size = value.unknownFields.size
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) size +=
        Outcome.ADAPTER.encodedSizeWithTag(1, value.outcome)
        if (value.attempt_number != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.attempt_number)
        return size
      }

      override fun encode(writer: ProtoWriter, value: NoCodePosRefundAuthorizationEvent) {
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) Outcome.ADAPTER.encodeWithTag(writer, 1,
            value.outcome)
        if (value.attempt_number != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.attempt_number)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer back to front, so writing unknown fields, then tag 2,
      // then tag 1 produces the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: NoCodePosRefundAuthorizationEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.attempt_number != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.attempt_number)
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) Outcome.ADAPTER.encodeWithTag(writer, 1,
            value.outcome)
      }

      override fun decode(reader: ProtoReader): NoCodePosRefundAuthorizationEvent {
        // Locals start at the defaults, so fields omitted on the wire decode to the values that
        // encoding skipped.
        var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED
        var attempt_number: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              outcome = Outcome.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Keeps the unrecognized number as a varint unknown field so it survives
              // re-encoding; outcome keeps whatever value it had before.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If tag 2 appears more than once, each occurrence overwrites the previous one, so the
            // last value wins.
            2 -> attempt_number = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosRefundAuthorizationEvent(
          outcome = outcome,
          attempt_number = attempt_number,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; outcome and attempt number are kept because neither
      // field is marked as redacted.
      override fun redact(value: NoCodePosRefundAuthorizationEvent): NoCodePosRefundAuthorizationEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Applies the lambda to a fresh Builder, so any field the lambda leaves unset keeps its
     * default.
     */
    public fun build(body: Builder.() -> Unit): NoCodePosRefundAuthorizationEvent =
        Builder().apply(body).build()
  }
}
