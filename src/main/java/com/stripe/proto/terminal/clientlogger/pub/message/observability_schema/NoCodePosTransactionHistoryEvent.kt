/*
 * Defines an immutable protobuf message for one transaction-history interaction: an action, its
 * outcome, two counts, a more-results flag and an error code. Values are set through the nested
 * Builder, the companion build DSL or copy. The companion ADAPTER sizes, writes, reads and redacts
 * messages, and the Action and Outcome adapters handle the two enum fields. Under proto3 rules a
 * field equal to its default (UNSPECIFIED, 0, false or "") is never written, so a decoded message
 * cannot tell an unset field from one set to its default. Unknown tags read from the wire are kept
 * in unknownFields and written back out after the known fields.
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

/** Event data for a POS transaction history interaction. */
class NoCodePosTransactionHistoryEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosTransactionHistoryEvent${'$'}Action#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val action: Action = Action.ACTION_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosTransactionHistoryEvent${'$'}Outcome#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  val outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "searchQueryLength",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  val search_query_length: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "resultCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  @JvmField
  val result_count: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "hasMoreResults",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  @JvmField
  val has_more_results: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "errorCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  @JvmField
  val error_code: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosTransactionHistoryEvent, NoCodePosTransactionHistoryEvent.Builder>(ADAPTER, unknownFields) {
  // Copies every field, and any unknown bytes, into a fresh Builder, so a build() with no changes
  // gives an object equal to this one.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.action = action
    builder.outcome = outcome
    builder.search_query_length = search_query_length
    builder.result_count = result_count
    builder.has_more_results = has_more_results
    builder.error_code = error_code
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosTransactionHistoryEvent) return false
    // Unknown bytes count toward equality, so two events with the same six fields are unequal if
    // one carries extra unread tags.
    if (unknownFields != other.unknownFields) return false
    if (action != other.action) return false
    if (outcome != other.outcome) return false
    if (search_query_length != other.search_query_length) return false
    if (result_count != other.result_count) return false
    if (has_more_results != other.has_more_results) return false
    if (error_code != other.error_code) return false
    return true
  }

  // The result is cached in the inherited hashCode field, and 0 means not yet computed. A result
  // that really is 0 is worked out again on each call. Each step multiplies by 37 and lets Int
  // overflow wrap, so the field order here fixes the value.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + action.hashCode()
      result = result * 37 + outcome.hashCode()
      result = result * 37 + search_query_length.hashCode()
      result = result * 37 + result_count.hashCode()
      result = result * 37 + has_more_results.hashCode()
      result = result * 37 + error_code.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = buildList<String>(6) {
      add("action=$action")
      add("outcome=$outcome")
      add("search_query_length=$search_query_length")
      add("result_count=$result_count")
      add("has_more_results=$has_more_results")
      // Only the string field goes through sanitize, so text in error_code cannot break the
      // braces-and-commas layout. Enums print by constant name.
      add("error_code=${sanitize(error_code)}")
    }
    return result.joinToString(prefix = "NoCodePosTransactionHistoryEvent{", separator = ", ", postfix = "}")
  }

  // Any argument left out keeps this object's value. Passing unknownFields = ByteString.EMPTY is
  // how redact drops the unknown bytes.
  fun copy(
    action: Action = this.action,
    outcome: Outcome = this.outcome,
    search_query_length: Int = this.search_query_length,
    result_count: Int = this.result_count,
    has_more_results: Boolean = this.has_more_results,
    error_code: String = this.error_code,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosTransactionHistoryEvent = NoCodePosTransactionHistoryEvent(action, outcome,
      search_query_length, result_count, has_more_results, error_code, unknownFields)

  // Each constant's value is its wire number, and fromValue maps it back. Number 0 is the proto3
  // default that is never written.
  enum class Action(override val value: Int) : WireEnum {
    ACTION_UNSPECIFIED(0),
    ACTION_HISTORY_OPENED(1),
    ACTION_SEARCH_COMPLETED(2),
    ACTION_TRANSACTION_OPENED(3),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Action> = object : EnumAdapter<Action>(
        Action::class,
        Syntax.PROTO_3,
        ACTION_UNSPECIFIED
      ) {
        // Returns null for an unlisted number, and EnumAdapter then throws
        // EnumConstantNotFoundException, which decode catches.
        override fun fromValue(value: Int): Action? = Action.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): Action? = when (value) {
        0 -> ACTION_UNSPECIFIED
        1 -> ACTION_HISTORY_OPENED
        2 -> ACTION_SEARCH_COMPLETED
        3 -> ACTION_TRANSACTION_OPENED
        else -> null
      }
    }
  }

  // Same scheme as Action: OUTCOME_UNSPECIFIED (0) is the default and is left out of the encoded
  // output.
  enum class Outcome(override val value: Int) : WireEnum {
    OUTCOME_UNSPECIFIED(0),
    OUTCOME_SUCCEEDED(1),
    OUTCOME_FAILED(2),
    OUTCOME_CANCELLED(3),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Outcome> = object : EnumAdapter<Outcome>(
        Outcome::class,
        Syntax.PROTO_3,
        OUTCOME_UNSPECIFIED
      ) {
        override fun fromValue(value: Int): Outcome? = Outcome.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): Outcome? = when (value) {
        0 -> OUTCOME_UNSPECIFIED
        1 -> OUTCOME_SUCCEEDED
        2 -> OUTCOME_FAILED
        3 -> OUTCOME_CANCELLED
        else -> null
      }
    }
  }

  // Mutable mirror of the message. Each setter returns the same Builder so calls can be chained,
  // and the fields start at the same defaults as the constructor.
  class Builder : Message.Builder<NoCodePosTransactionHistoryEvent, Builder>() {
    @JvmField
    var action: Action = Action.ACTION_UNSPECIFIED

    @JvmField
    var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED

    @JvmField
    var search_query_length: Int = 0

    @JvmField
    var result_count: Int = 0

    @JvmField
    var has_more_results: Boolean = false

    @JvmField
    var error_code: String = ""

    fun action(action: Action): Builder {
      this.action = action
      return this
    }

    fun outcome(outcome: Outcome): Builder {
      this.outcome = outcome
      return this
    }

    fun search_query_length(search_query_length: Int): Builder {
      this.search_query_length = search_query_length
      return this
    }

    fun result_count(result_count: Int): Builder {
      this.result_count = result_count
      return this
    }

    fun has_more_results(has_more_results: Boolean): Builder {
      this.has_more_results = has_more_results
      return this
    }

    fun error_code(error_code: String): Builder {
      this.error_code = error_code
      return this
    }

    /**
     * buildUnknownFields gathers the bytes added through addUnknownFields (for example by
     * newBuilder), so they survive a rebuild.
     */
    override fun build(): NoCodePosTransactionHistoryEvent = NoCodePosTransactionHistoryEvent(
      action = action,
      outcome = outcome,
      search_query_length = search_query_length,
      result_count = result_count,
      has_more_results = has_more_results,
      error_code = error_code,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NoCodePosTransactionHistoryEvent> = object :
        ProtoAdapter<NoCodePosTransactionHistoryEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosTransactionHistoryEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosTransactionHistoryEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Adds unknown bytes plus each non-default field's tag and value. Example: action
      // ACTION_SEARCH_COMPLETED (2) adds 2 bytes (key 0x08, value 2). error_code "E1" adds 4 bytes
      // (key, length, two chars). A negative int count takes 10 value bytes as a varint, 11 with
      // its key.
      override fun encodedSize(value: NoCodePosTransactionHistoryEvent): Int {
        var size = value.unknownFields.size
        if (value.action != Action.ACTION_UNSPECIFIED) size += Action.ADAPTER.encodedSizeWithTag(1,
            value.action)
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) size +=
            Outcome.ADAPTER.encodedSizeWithTag(2, value.outcome)
        if (value.search_query_length != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
            value.search_query_length)
        if (value.result_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.result_count)
        // Only true is written, so this field costs either 0 or 2 bytes.
        if (value.has_more_results != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
            value.has_more_results)
        if (value.error_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
            value.error_code)
        return size
      }

      // The forward writer puts the fields in ascending tag order and skips each one at its
      // default. It must match encodedSize, because that size is used as the message's length
      // prefix when it is nested.
      override fun encode(writer: ProtoWriter, value: NoCodePosTransactionHistoryEvent) {
        if (value.action != Action.ACTION_UNSPECIFIED) Action.ADAPTER.encodeWithTag(writer, 1,
            value.action)
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) Outcome.ADAPTER.encodeWithTag(writer, 2,
            value.outcome)
        if (value.search_query_length != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.search_query_length)
        if (value.result_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.result_count)
        if (value.has_more_results != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.has_more_results)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.error_code)
        // Unknown fields go last, after the known tags.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order:
      // unknown bytes first, then tags 6 down to 1. The finished bytes match the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: NoCodePosTransactionHistoryEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.error_code)
        if (value.has_more_results != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.has_more_results)
        if (value.result_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.result_count)
        if (value.search_query_length != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.search_query_length)
        if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) Outcome.ADAPTER.encodeWithTag(writer, 2,
            value.outcome)
        if (value.action != Action.ACTION_UNSPECIFIED) Action.ADAPTER.encodeWithTag(writer, 1,
            value.action)
      }

      // Each local starts at the field's default, so any tag missing from the input leaves its
      // default in place. If a tag appears more than once, the last value read wins.
      override fun decode(reader: ProtoReader): NoCodePosTransactionHistoryEvent {
        var action: Action = Action.ACTION_UNSPECIFIED
        var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED
        var search_query_length: Int = 0
        var result_count: Int = 0
        var has_more_results: Boolean = false
        var error_code: String = ""
        // forEachTag reads tags until the message ends and returns whatever was passed to
        // addUnknownField or readUnknownField as the unknown-field bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number this code does not list (for example 7) leaves action at
            // ACTION_UNSPECIFIED. The raw number is kept as a varint unknown field under tag 1, so
            // re-encoding still sends 7.
            1 -> try {
              action = Action.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              outcome = Outcome.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> search_query_length = ProtoAdapter.INT32.decode(reader)
            4 -> result_count = ProtoAdapter.INT32.decode(reader)
            5 -> has_more_results = ProtoAdapter.BOOL.decode(reader)
            // The else branch below keeps any tag other than 1 to 6 as raw bytes instead of
            // failing.
            6 -> error_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosTransactionHistoryEvent(
          action = action,
          outcome = outcome,
          search_query_length = search_query_length,
          result_count = result_count,
          has_more_results = has_more_results,
          error_code = error_code,
          unknownFields = unknownFields
        )
      }

      // None of the six fields is marked as redacted, so every value is kept and only the unknown
      // bytes are cleared.
      override fun redact(`value`: NoCodePosTransactionHistoryEvent): NoCodePosTransactionHistoryEvent
          = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs body on a fresh Builder and builds it, for example build { action =
     * Action.ACTION_HISTORY_OPENED }, with the other fields left at their defaults.
     */
    fun build(body: Builder.() -> Unit): NoCodePosTransactionHistoryEvent =
        Builder().apply(body).build()
  }
}
