/*
 * Holds one logging event about a transaction note: what was done to the note, plus facts about
 * its text such as length, whether a limit was hit, and which character kinds it contains. It also
 * carries the Wire protobuf (proto3) machinery to serialize it. Instances come from the
 * constructor, copy, the Builder, or the build block, and the companion ADAPTER turns them into
 * bytes and back. Fields left at their default value are never written. Bytes for tags this class
 * does not know are kept in unknownFields, so they survive decode, newBuilder, copy and re-encode;
 * only redact drops them.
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

/**
 * Immutable event whose properties each map to a numbered protobuf field. OMIT_IDENTITY means a
 * property equal to its default (ACTION_UNSPECIFIED, 0 or false) is left out of the encoded bytes,
 * so a default instance encodes to only its unknownFields.
 */
class NoCodePosTransactionNoteEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosTransactionNoteEvent${'$'}Action#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val action: Action = Action.ACTION_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "noteLength",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val note_length: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "reachedCharacterLimit",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val reached_character_limit: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "containsLetters",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val contains_letters: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "containsDigits",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val contains_digits: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "containsWhitespace",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val contains_whitespace: Boolean = false,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "containsSymbols",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val contains_symbols: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosTransactionNoteEvent,
    NoCodePosTransactionNoteEvent.Builder>(ADAPTER, unknownFields) {
  // Copies every property and the unknown bytes, so calling build() on the untouched builder
  // yields an instance equal to this one.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.action = action
    builder.note_length = note_length
    builder.reached_character_limit = reached_character_limit
    builder.contains_letters = contains_letters
    builder.contains_digits = contains_digits
    builder.contains_whitespace = contains_whitespace
    builder.contains_symbols = contains_symbols
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Two events with identical properties but different unknownFields bytes are unequal, because
  // the unknown bytes are compared before any property.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosTransactionNoteEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (action != other.action) return false
    if (note_length != other.note_length) return false
    if (reached_character_limit != other.reached_character_limit) return false
    if (contains_letters != other.contains_letters) return false
    if (contains_digits != other.contains_digits) return false
    if (contains_whitespace != other.contains_whitespace) return false
    if (contains_symbols != other.contains_symbols) return false
    return true
  }

  // The result is stored in the hashCode field inherited from Message, where 0 means not yet
  // computed. A message whose combined hash really is 0 is recomputed on every call, but the value
  // returned is the same each time.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + action.hashCode()
      result = result * 37 + note_length.hashCode()
      result = result * 37 + reached_character_limit.hashCode()
      result = result * 37 + contains_letters.hashCode()
      result = result * 37 + contains_digits.hashCode()
      result = result * 37 + contains_whitespace.hashCode()
      result = result * 37 + contains_symbols.hashCode()
      hashCode = result
    }
    return result
  }

  // Lists every property, defaults included, but not unknownFields. For example, a default
  // instance prints as NoCodePosTransactionNoteEvent{action=ACTION_UNSPECIFIED, note_length=0,
  // reached_character_limit=false, ...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """action=$action"""
    result += """note_length=$note_length"""
    result += """reached_character_limit=$reached_character_limit"""
    result += """contains_letters=$contains_letters"""
    result += """contains_digits=$contains_digits"""
    result += """contains_whitespace=$contains_whitespace"""
    result += """contains_symbols=$contains_symbols"""
    return result.joinToString(prefix = "NoCodePosTransactionNoteEvent{", separator = ", ", postfix
        = "}")
  }

  // Named arguments replace single properties and the rest keep their current values.
  // unknownFields is carried over unless passed explicitly, which is how redact clears it.
  fun copy(
    action: Action = this.action,
    note_length: Int = this.note_length,
    reached_character_limit: Boolean = this.reached_character_limit,
    contains_letters: Boolean = this.contains_letters,
    contains_digits: Boolean = this.contains_digits,
    contains_whitespace: Boolean = this.contains_whitespace,
    contains_symbols: Boolean = this.contains_symbols,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosTransactionNoteEvent = NoCodePosTransactionNoteEvent(action, note_length,
      reached_character_limit, contains_letters, contains_digits, contains_whitespace,
      contains_symbols, unknownFields)

  // value is the number written on the wire. ACTION_UNSPECIFIED (0) is the proto3 default, so it
  // is never encoded, and a decoded event without tag 1 reports it.
  enum class Action(
    override val value: Int,
  ) : WireEnum {
    ACTION_UNSPECIFIED(0),
    ACTION_SAVED(1),
    ACTION_CLEARED(2),
    ;

    companion object {
      /**
       * Passes ACTION_UNSPECIFIED as the identity value and resolves numbers through fromValue.
       * When fromValue returns null, Wire's EnumAdapter throws EnumConstantNotFoundException,
       * which the message decoder catches.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Action> = object : EnumAdapter<Action>(
        Action::class,
        Syntax.PROTO_3,
        ACTION_UNSPECIFIED
      ) {
        override fun fromValue(value: Int) = Action.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): Action? = when (value) {
        0 -> ACTION_UNSPECIFIED
        1 -> ACTION_SAVED
        2 -> ACTION_CLEARED
        else -> null
      }
    }
  }

  // Mutable counterpart of the event, starting from the same defaults. @JvmField exposes the
  // fields for direct assignment from Java, and each setter returns this so calls can be chained.
  // Unknown bytes are held by Message.Builder, not by these fields.
  class Builder : Message.Builder<NoCodePosTransactionNoteEvent, Builder>() {
    @JvmField
    var action: Action = Action.ACTION_UNSPECIFIED

    @JvmField
    var note_length: Int = 0

    @JvmField
    var reached_character_limit: Boolean = false

    @JvmField
    var contains_letters: Boolean = false

    @JvmField
    var contains_digits: Boolean = false

    @JvmField
    var contains_whitespace: Boolean = false

    @JvmField
    var contains_symbols: Boolean = false

    fun action(action: Action): Builder {
      this.action = action
      return this
    }

    fun note_length(note_length: Int): Builder {
      this.note_length = note_length
      return this
    }

    fun reached_character_limit(reached_character_limit: Boolean): Builder {
      this.reached_character_limit = reached_character_limit
      return this
    }

    fun contains_letters(contains_letters: Boolean): Builder {
      this.contains_letters = contains_letters
      return this
    }

    fun contains_digits(contains_digits: Boolean): Builder {
      this.contains_digits = contains_digits
      return this
    }

    fun contains_whitespace(contains_whitespace: Boolean): Builder {
      this.contains_whitespace = contains_whitespace
      return this
    }

    fun contains_symbols(contains_symbols: Boolean): Builder {
      this.contains_symbols = contains_symbols
      return this
    }

    /**
     * Performs no checks, so any mix of values is accepted, including a negative note_length.
     * Unknown bytes gathered through addUnknownFields are attached via buildUnknownFields.
     */
    override fun build(): NoCodePosTransactionNoteEvent = NoCodePosTransactionNoteEvent(
      action = action,
      note_length = note_length,
      reached_character_limit = reached_character_limit,
      contains_letters = contains_letters,
      contains_digits = contains_digits,
      contains_whitespace = contains_whitespace,
      contains_symbols = contains_symbols,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    /**
     * LENGTH_DELIMITED is the encoding used when this message is nested inside another. The type
     * URL identifies it when packed into a protobuf Any, and the last argument names the .proto
     * file that declares it.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<NoCodePosTransactionNoteEvent> = object :
        ProtoAdapter<NoCodePosTransactionNoteEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosTransactionNoteEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosTransactionNoteEvent",
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Must match byte for byte what encode writes, since enclosing messages use it for their
      // length prefixes. For example, note_length 150 adds 3 bytes: one tag byte plus a two-byte
      // varint. A true flag adds 2 bytes. A negative note_length costs 10 varint bytes plus its
      // tag.
      override fun encodedSize(value: NoCodePosTransactionNoteEvent): Int {
        var size = value.unknownFields.size
        if (value.action != Action.ACTION_UNSPECIFIED) size += Action.ADAPTER.encodedSizeWithTag(1,
            value.action)
        if (value.note_length != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.note_length)
        if (value.reached_character_limit != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(3, value.reached_character_limit)
        if (value.contains_letters != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(4, value.contains_letters)
        if (value.contains_digits != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(5, value.contains_digits)
        if (value.contains_whitespace != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(6, value.contains_whitespace)
        if (value.contains_symbols != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(7, value.contains_symbols)
        return size
      }

      // Writes present fields in ascending tag order and appends the unknown bytes last, matching
      // the reverse path's output.
      override fun encode(writer: ProtoWriter, value: NoCodePosTransactionNoteEvent) {
        if (value.action != Action.ACTION_UNSPECIFIED) Action.ADAPTER.encodeWithTag(writer, 1,
            value.action)
        if (value.note_length != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.note_length)
        if (value.reached_character_limit != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.reached_character_limit)
        if (value.contains_letters != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.contains_letters)
        if (value.contains_digits != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.contains_digits)
        if (value.contains_whitespace != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.contains_whitespace)
        if (value.contains_symbols != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
            value.contains_symbols)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in the
      // opposite order: unknown bytes first, then tags 7 down to 1. The finished bytes then read
      // in the same order the forward encode produces.
      override fun encode(writer: ReverseProtoWriter, value: NoCodePosTransactionNoteEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.contains_symbols != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
            value.contains_symbols)
        if (value.contains_whitespace != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.contains_whitespace)
        if (value.contains_digits != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.contains_digits)
        if (value.contains_letters != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.contains_letters)
        if (value.reached_character_limit != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.reached_character_limit)
        if (value.note_length != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.note_length)
        if (value.action != Action.ACTION_UNSPECIFIED) Action.ADAPTER.encodeWithTag(writer, 1,
            value.action)
      }

      // Starts every property at its default, so an absent tag yields the default value. If a tag
      // appears more than once, the last occurrence wins because each one overwrites the local
      // variable. Tags other than 1 to 7 are copied by readUnknownField into the bytes that
      // forEachTag returns.
      override fun decode(reader: ProtoReader): NoCodePosTransactionNoteEvent {
        var action: Action = Action.ACTION_UNSPECIFIED
        var note_length: Int = 0
        var reached_character_limit: Boolean = false
        var contains_letters: Boolean = false
        var contains_digits: Boolean = false
        var contains_whitespace: Boolean = false
        var contains_symbols: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unrecognized action number, such as 5, is saved as a varint unknown field so
            // re-encoding keeps it. The action variable keeps its earlier value, the default
            // unless tag 1 was seen before.
            1 -> try {
              action = Action.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> note_length = ProtoAdapter.INT32.decode(reader)
            3 -> reached_character_limit = ProtoAdapter.BOOL.decode(reader)
            4 -> contains_letters = ProtoAdapter.BOOL.decode(reader)
            5 -> contains_digits = ProtoAdapter.BOOL.decode(reader)
            6 -> contains_whitespace = ProtoAdapter.BOOL.decode(reader)
            7 -> contains_symbols = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosTransactionNoteEvent(
          action = action,
          note_length = note_length,
          reached_character_limit = reached_character_limit,
          contains_letters = contains_letters,
          contains_digits = contains_digits,
          contains_whitespace = contains_whitespace,
          contains_symbols = contains_symbols,
          unknownFields = unknownFields
        )
      }

      // No property is marked as redacted, so every declared value survives; only the unknown
      // bytes are removed.
      override fun redact(value: NoCodePosTransactionNoteEvent): NoCodePosTransactionNoteEvent =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed version number for Java serialization of this class.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin-style construction, for example build { action = Action.ACTION_SAVED; note_length =
     * 12 }, which gives an event whose other properties are defaults.
     */
    fun build(block: Builder.() -> Unit): NoCodePosTransactionNoteEvent = Builder().apply(block).build()
  }
}
