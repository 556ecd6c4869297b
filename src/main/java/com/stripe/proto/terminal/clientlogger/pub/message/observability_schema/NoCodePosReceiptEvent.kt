/*
 * Holds one receipt event made of three enum fields and an error-code string, and converts it to
 * and from protobuf bytes in proto3 form through the ADAPTER in the companion. Instances come from
 * the constructor, from copy, or from the mutable Builder, whose build() takes its fields and any
 * buffered unknown bytes into a new immutable instance. On encode, a field equal to its zero
 * default (an UNSPECIFIED constant or an empty string) is left out. On decode, an absent field
 * falls back to that same default, so an unset field and one set to its default read back the
 * same. Bytes for unrecognized tags or enum numbers are kept in unknownFields and written back out
 * unchanged.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import com.squareup.wire.EnumAdapter
import okio.ByteString
import okio.ByteString.Companion.EMPTY

/**
 * Immutable. Every field defaults to its proto3 zero value, and unknownFields carries bytes the
 * decoder could not map to a field.
 */
class NoCodePosReceiptEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosReceiptEvent${'$'}Source#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val source: Source = Source.SOURCE_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosReceiptEvent${'$'}Channel#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  val channel: Channel = Channel.CHANNEL_UNSPECIFIED,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosReceiptEvent${'$'}Stage#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  val stage: Stage = Stage.STAGE_UNSPECIFIED,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "errorCode",
    schemaIndex = 3,
  )
  @JvmField
  val error_code: String = "",
  unknownFields: ByteString = EMPTY
) : Message<NoCodePosReceiptEvent, NoCodePosReceiptEvent.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies every field and the unknown bytes into a fresh Builder, so calling build() on an
   * unchanged builder gives an instance equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.source = source
    builder.channel = channel
    builder.stage = stage
    builder.error_code = error_code
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Compares unknownFields as well as the four fields, so two events that differ only in preserved
   * unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosReceiptEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (source != other.source) return false
    if (channel != other.channel) return false
    if (stage != other.stage) return false
    if (error_code != other.error_code) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed; a value
   * whose hash really is 0 is therefore recomputed on every call. Each step multiplies by 37 and
   * adds the next hash, in the order unknownFields, source, channel, stage, error_code.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + source.hashCode()
      result = result * 37 + channel.hashCode()
      result = result * 37 + stage.hashCode()
      result = result * 37 + error_code.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Lists all four fields even when they hold defaults, e.g. source=SOURCE_UNSPECIFIED,
   * channel=CHANNEL_EMAIL. error_code passes through sanitize, and unknownFields is not shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """source=$source"""
    result += """channel=$channel"""
    result += """stage=$stage"""
    result += """error_code=${sanitize(error_code)}"""
    return result.joinToString(prefix = "NoCodePosReceiptEvent{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, including unknownFields. redact relies on
   * this to clear only the unknown bytes.
   */
  fun copy(
    source: Source = this.source,
    channel: Channel = this.channel,
    stage: Stage = this.stage,
    error_code: String = this.error_code,
    unknownFields: ByteString = this.unknownFields
  ): NoCodePosReceiptEvent = NoCodePosReceiptEvent(source, channel, stage, error_code, unknownFields)

  /**
   * Starts from the same defaults as the constructor, so fields never set come out as UNSPECIFIED
   * or empty.
   */
  class Builder : Message.Builder<NoCodePosReceiptEvent, Builder>() {
    @JvmField
    var source: Source = Source.SOURCE_UNSPECIFIED

    @JvmField
    var channel: Channel = Channel.CHANNEL_UNSPECIFIED

    @JvmField
    var stage: Stage = Stage.STAGE_UNSPECIFIED

    @JvmField
    var error_code: String = ""

    // Each setter returns this builder so that calls can be chained.
    fun source(source: Source) = apply { this.source = source }

    fun channel(channel: Channel) = apply { this.channel = channel }

    fun stage(stage: Stage) = apply { this.stage = stage }

    fun error_code(error_code: String) = apply { this.error_code = error_code }

    // buildUnknownFields() supplies the bytes added through addUnknownFields, such as those copied
    // in by newBuilder.
    override fun build(): NoCodePosReceiptEvent = NoCodePosReceiptEvent(
      source = source,
      channel = channel,
      stage = stage,
      error_code = error_code,
      unknownFields = buildUnknownFields(),
    )
  }

  /**
   * Each constant's number is its wire number. fromValue must map every number back, and 0 is the
   * default that the encoder omits.
   */
  enum class Source(
    override val `value`: Int,
  ) : WireEnum {
    SOURCE_UNSPECIFIED(0),
    SOURCE_POST_PAYMENT(1),
    SOURCE_POST_REFUND(2),
    SOURCE_TRANSACTION_HISTORY(3),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Source> = object : EnumAdapter<Source>(
        Source::class,
        PROTO_3,
        SOURCE_UNSPECIFIED
      ) {
        // Delegates to the companion fromValue. A null result for an unlisted number makes
        // decoding throw EnumConstantNotFoundException, which decode below catches.
        override fun fromValue(`value`: Int): Source? = Source.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Source? = when (value) {
        0 -> SOURCE_UNSPECIFIED
        1 -> SOURCE_POST_PAYMENT
        2 -> SOURCE_POST_REFUND
        3 -> SOURCE_TRANSACTION_HISTORY
        else -> null
      }
    }
  }

  /**
   * Same scheme as Source: 0 is the omitted default, and unlisted numbers map to null.
   */
  enum class Channel(
    override val `value`: Int,
  ) : WireEnum {
    CHANNEL_UNSPECIFIED(0),
    CHANNEL_EMAIL(1),
    CHANNEL_PRINT(2),
    CHANNEL_NO_RECEIPT(3),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Channel> = object : EnumAdapter<Channel>(
        Channel::class,
        PROTO_3,
        CHANNEL_UNSPECIFIED
      ) {
        override fun fromValue(`value`: Int): Channel? = Channel.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Channel? = when (value) {
        0 -> CHANNEL_UNSPECIFIED
        1 -> CHANNEL_EMAIL
        2 -> CHANNEL_PRINT
        3 -> CHANNEL_NO_RECEIPT
        else -> null
      }
    }
  }

  /**
   * Same scheme as Source: 0 is the omitted default, and unlisted numbers map to null.
   */
  enum class Stage(
    override val `value`: Int,
  ) : WireEnum {
    STAGE_UNSPECIFIED(0),
    STAGE_SELECTED(1),
    STAGE_SUCCEEDED(2),
    STAGE_FAILED(3),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Stage> = object : EnumAdapter<Stage>(
        Stage::class,
        PROTO_3,
        STAGE_UNSPECIFIED
      ) {
        override fun fromValue(`value`: Int): Stage? = Stage.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Stage? = when (value) {
        0 -> STAGE_UNSPECIFIED
        1 -> STAGE_SELECTED
        2 -> STAGE_SUCCEEDED
        3 -> STAGE_FAILED
        else -> null
      }
    }
  }

  companion object {
    /**
     * Every instance passes this adapter to the Message superclass. When the message is nested
     * inside another, it is written as a length-delimited field.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<NoCodePosReceiptEvent> = object : ProtoAdapter<NoCodePosReceiptEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosReceiptEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosReceiptEvent", 
      PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Must agree byte for byte with encode, so it counts the same fields under the same skip
      // rules, plus the raw unknown bytes. E.g. with only channel=CHANNEL_PRINT set, the result is
      // one key byte plus one varint byte, so 2.
      override fun encodedSize(`value`: NoCodePosReceiptEvent): Int {
        var size = value.unknownFields.size
        if (value.source != Source.SOURCE_UNSPECIFIED) size += Source.ADAPTER.encodedSizeWithTag(1, value.source)
        if (value.channel != Channel.CHANNEL_UNSPECIFIED) size += Channel.ADAPTER.encodedSizeWithTag(2, value.channel)
        if (value.stage != Stage.STAGE_UNSPECIFIED) size += Stage.ADAPTER.encodedSizeWithTag(3, value.stage)
        if (value.error_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.error_code)
        return size
      }

      // Writes fields in tag order 1 to 4, then appends the unknown bytes at the end.
      override fun encode(writer: ProtoWriter, `value`: NoCodePosReceiptEvent) {
        if (value.source != Source.SOURCE_UNSPECIFIED) Source.ADAPTER.encodeWithTag(writer, 1, value.source)
        if (value.channel != Channel.CHANNEL_UNSPECIFIED) Channel.ADAPTER.encodeWithTag(writer, 2, value.channel)
        if (value.stage != Stage.STAGE_UNSPECIFIED) Stage.ADAPTER.encodeWithTag(writer, 3, value.stage)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_code)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
      // to the forward encode. The resulting bytes come out in the same order as the forward
      // encode produces.
      override fun encode(writer: ReverseProtoWriter, `value`: NoCodePosReceiptEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_code)
        if (value.stage != Stage.STAGE_UNSPECIFIED) Stage.ADAPTER.encodeWithTag(writer, 3, value.stage)
        if (value.channel != Channel.CHANNEL_UNSPECIFIED) Channel.ADAPTER.encodeWithTag(writer, 2, value.channel)
        if (value.source != Source.SOURCE_UNSPECIFIED) Source.ADAPTER.encodeWithTag(writer, 1, value.source)
      }

      // Each field starts at its default, so an absent tag leaves the zero value. If a tag
      // repeats, the last value read wins.
      override fun decode(reader: ProtoReader): NoCodePosReceiptEvent {
        var source: Source = Source.SOURCE_UNSPECIFIED
        var channel: Channel = Channel.CHANNEL_UNSPECIFIED
        var stage: Stage = Stage.STAGE_UNSPECIFIED
        var error_code: String = ""
        // forEachTag reads tags until the message ends and returns the bytes recorded through
        // readUnknownField and addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unlisted enum number, e.g. 9, does not fail the decode. The field stays at its
            // default and the number is saved as an unknown varint under its tag, so re-encoding
            // writes it back.
            1 -> try {
              source = Source.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              channel = Channel.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              stage = Stage.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> error_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosReceiptEvent(
          source = source,
          channel = channel,
          stage = stage,
          error_code = error_code,
          unknownFields = unknownFields
        )
      }

      // Keeps all four fields, including error_code, and drops only the unknown bytes.
      override fun redact(`value`: NoCodePosReceiptEvent): NoCodePosReceiptEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Runs body against a fresh Builder and then builds it. E.g. build { stage =
     * Stage.STAGE_FAILED } gives an event with only stage set.
     */
    inline fun build(body: Builder.() -> Unit): NoCodePosReceiptEvent =
        Builder().apply(body).build()
  }
}
