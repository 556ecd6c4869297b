/*
 * Defines an immutable protobuf message for an event that holds an outcome, four Int counters, a
 * 64-bit total amount and a currency string, with a Builder and a companion ADAPTER for the wire
 * format. Values flow from the Builder, copy or decode into the constructor, and newBuilder copies
 * them back out, unknown fields included. ADAPTER writes a field only when it differs from its
 * default, and decode starts from those defaults, so after a round trip an omitted field and a
 * default value look the same. Outcome has its own EnumAdapter, and decode keeps unrecognised
 * outcome numbers as unknown bytes instead of failing.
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
 * Each field uses proto3 identity omission, so its default (UNSPECIFIED, 0, 0L or empty string) is
 * never written; unknownFields carries the bytes of tags this class does not define, so they
 * survive re-encoding.
 */
class NoCodePosCalculatorEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosCalculatorEvent${'$'}Outcome#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "plusTapCount",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val plus_tap_count: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "itemCount",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val item_count: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "backspaceTapCount",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val backspace_tap_count: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "clearTapCount",
    schemaIndex = 4,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val clear_tap_count: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "totalAmount",
    schemaIndex = 5,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val total_amount: Long = 0L,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 6,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val currency: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosCalculatorEvent, NoCodePosCalculatorEvent.Builder>(ADAPTER, unknownFields) {
  // Copies every field and the unknown bytes into a fresh Builder, so calling build() on an
  // unchanged builder gives an event equal to this one.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.outcome = outcome
    builder.plus_tap_count = plus_tap_count
    builder.item_count = item_count
    builder.backspace_tap_count = backspace_tap_count
    builder.clear_tap_count = clear_tap_count
    builder.total_amount = total_amount
    builder.currency = currency
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosCalculatorEvent) return false
    // Unknown bytes count toward equality, so two events with identical known fields but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (outcome != other.outcome) return false
    if (plus_tap_count != other.plus_tap_count) return false
    if (item_count != other.item_count) return false
    if (backspace_tap_count != other.backspace_tap_count) return false
    if (clear_tap_count != other.clear_tap_count) return false
    if (total_amount != other.total_amount) return false
    if (currency != other.currency) return false
    return true
  }

  // Caches the hash in the inherited hashCode field, where zero means unset, so an event whose
  // hash works out to exactly 0 is recomputed on every call. Each step multiplies by 37 before it
  // adds the next field, so the order of the fields changes the result.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + outcome.hashCode()
      result = result * 37 + plus_tap_count.hashCode()
      result = result * 37 + item_count.hashCode()
      result = result * 37 + backspace_tap_count.hashCode()
      result = result * 37 + clear_tap_count.hashCode()
      result = result * 37 + total_amount.hashCode()
      result = result * 37 + currency.hashCode()
      hashCode = result
    }
    return result
  }

  // Lists all seven fields, defaults included, as in
  // NoCodePosCalculatorEvent{outcome=OUTCOME_SUBMITTED, plus_tap_count=3, ...}; unknown fields are
  // left out.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """outcome=$outcome"""
    result += """plus_tap_count=$plus_tap_count"""
    result += """item_count=$item_count"""
    result += """backspace_tap_count=$backspace_tap_count"""
    result += """clear_tap_count=$clear_tap_count"""
    result += """total_amount=$total_amount"""
    // Only the string field goes through sanitize; the enum and the numbers print as they are.
    result += """currency=${sanitize(currency)}"""
    return result.joinToString(prefix = "NoCodePosCalculatorEvent{", separator = ", ", postfix =
        "}")
  }

  // Returns a new event and does not mutate this one; each argument left out keeps this event's
  // value, so copy(item_count = 0) changes only that field and keeps the unknown bytes.
  fun copy(
    outcome: Outcome = this.outcome,
    plus_tap_count: Int = this.plus_tap_count,
    item_count: Int = this.item_count,
    backspace_tap_count: Int = this.backspace_tap_count,
    clear_tap_count: Int = this.clear_tap_count,
    total_amount: Long = this.total_amount,
    currency: String = this.currency,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosCalculatorEvent = NoCodePosCalculatorEvent(outcome, plus_tap_count, item_count,
      backspace_tap_count, clear_tap_count, total_amount, currency, unknownFields)

  // Mutable counterpart of the event whose public JVM fields start at the same defaults as the
  // constructor; each setter returns the builder so calls can be chained.
  class Builder : Message.Builder<NoCodePosCalculatorEvent, Builder>() {
    @JvmField
    var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED

    @JvmField
    var plus_tap_count: Int = 0

    @JvmField
    var item_count: Int = 0

    @JvmField
    var backspace_tap_count: Int = 0

    @JvmField
    var clear_tap_count: Int = 0

    @JvmField
    var total_amount: Long = 0L

    @JvmField
    var currency: String = ""

    fun outcome(outcome: Outcome): Builder {
      this.outcome = outcome
      return this
    }

    fun plus_tap_count(plus_tap_count: Int): Builder {
      this.plus_tap_count = plus_tap_count
      return this
    }

    fun item_count(item_count: Int): Builder {
      this.item_count = item_count
      return this
    }

    fun backspace_tap_count(backspace_tap_count: Int): Builder {
      this.backspace_tap_count = backspace_tap_count
      return this
    }

    fun clear_tap_count(clear_tap_count: Int): Builder {
      this.clear_tap_count = clear_tap_count
      return this
    }

    fun total_amount(total_amount: Long): Builder {
      this.total_amount = total_amount
      return this
    }

    fun currency(currency: String): Builder {
      this.currency = currency
      return this
    }

    // Passes the current values straight to the constructor, along with the unknown bytes
    // collected through addUnknownFields, and does not check the counts or the amount.
    override fun build(): NoCodePosCalculatorEvent = NoCodePosCalculatorEvent(
      outcome,
      plus_tap_count,
      item_count,
      backspace_tap_count,
      clear_tap_count,
      total_amount,
      currency,
      buildUnknownFields()
    )
  }

  // These numbers are the wire values; 0 is the proto3 default, which the message holds when the
  // field is absent.
  enum class Outcome(
    override val `value`: Int,
  ) : WireEnum {
    OUTCOME_UNSPECIFIED(0),
    OUTCOME_SUBMITTED(1),
    OUTCOME_ABANDONED(2),
    ;

    companion object {
      /**
       * Gives OUTCOME_UNSPECIFIED to EnumAdapter as the proto3 identity value and sends number
       * lookups to fromValue below.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Outcome> = object : EnumAdapter<Outcome>(
        Outcome::class,
        Syntax.PROTO_3,
        OUTCOME_UNSPECIFIED
      ) {
        override fun fromValue(`value`: Int): Outcome? = Outcome.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Outcome? = when (value) {
        0 -> OUTCOME_UNSPECIFIED
        1 -> OUTCOME_SUBMITTED
        2 -> OUTCOME_ABANDONED
        else -> null
      }
    }
  }

  companion object {
    /**
     * Reads and writes the message as a length-delimited proto3 value; the type URL and source
     * path are metadata handed to ProtoAdapter.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<NoCodePosCalculatorEvent> = object :
        ProtoAdapter<NoCodePosCalculatorEvent>(
      FieldEncoding.LENGTH_DELIMITED,
      NoCodePosCalculatorEvent::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosCalculatorEvent",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Must match exactly the bytes that encode writes, because the writer uses it to size the
      // length prefix. Example: outcome SUBMITTED, plus_tap_count 3 and currency "usd" give 2 + 2
      // + 5 = 9 bytes, plus any unknown bytes; a negative count costs 11 bytes because INT32
      // sign-extends to a 10-byte varint.
      override fun encodedSize(`value`: NoCodePosCalculatorEvent): Int {
        var size = value.unknownFields.size
        // Identity comparison is enough here because enum constants are singletons.
        if (value.outcome !== Outcome.OUTCOME_UNSPECIFIED) {
          size += Outcome.ADAPTER.encodedSizeWithTag(1, value.outcome)
        }
        if (value.plus_tap_count != 0) {
          size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.plus_tap_count)
        }
        if (value.item_count != 0) {
          size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.item_count)
        }
        if (value.backspace_tap_count != 0) {
          size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.backspace_tap_count)
        }
        if (value.clear_tap_count != 0) {
          size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.clear_tap_count)
        }
        if (value.total_amount != 0L) {
          size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.total_amount)
        }
        if (value.currency != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.currency)
        }
        return size
      }

      // Writes the known fields in ascending tag order, skips each one that holds its default,
      // then appends the unknown bytes unchanged.
      override fun encode(writer: ProtoWriter, `value`: NoCodePosCalculatorEvent) {
        if (value.outcome !== Outcome.OUTCOME_UNSPECIFIED) {
          Outcome.ADAPTER.encodeWithTag(writer, 1, value.outcome)
        }
        if (value.plus_tap_count != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.plus_tap_count)
        }
        if (value.item_count != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 3, value.item_count)
        }
        if (value.backspace_tap_count != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 4, value.backspace_tap_count)
        }
        if (value.clear_tap_count != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 5, value.clear_tap_count)
        }
        if (value.total_amount != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 6, value.total_amount)
        }
        if (value.currency != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 7, value.currency)
        }
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order:
      // unknown bytes first, then tag 7 down to tag 1. The final layout is the same as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, `value`: NoCodePosCalculatorEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.currency != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 7, value.currency)
        }
        if (value.total_amount != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 6, value.total_amount)
        }
        if (value.clear_tap_count != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 5, value.clear_tap_count)
        }
        if (value.backspace_tap_count != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 4, value.backspace_tap_count)
        }
        if (value.item_count != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 3, value.item_count)
        }
        if (value.plus_tap_count != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.plus_tap_count)
        }
        if (value.outcome !== Outcome.OUTCOME_UNSPECIFIED) {
          Outcome.ADAPTER.encodeWithTag(writer, 1, value.outcome)
        }
      }

      // Starts every field at its default, so a tag absent from the input leaves that default in
      // place; when a tag repeats, the later value overwrites the earlier one.
      override fun decode(reader: ProtoReader): NoCodePosCalculatorEvent {
        var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED
        var plus_tap_count: Int = 0
        var item_count: Int = 0
        var backspace_tap_count: Int = 0
        var clear_tap_count: Int = 0
        var total_amount: Long = 0L
        var currency: String = ""
        // forEachTag loops over the input and returns the bytes recorded through readUnknownField
        // and addUnknownField, and these become the event's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An outcome number this enum lacks, such as 5, is kept as a varint unknown field
            // under tag 1 and outcome keeps its earlier value, so re-encoding still writes the 5.
            1 -> try {
              outcome = Outcome.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> plus_tap_count = ProtoAdapter.INT32.decode(reader)
            3 -> item_count = ProtoAdapter.INT32.decode(reader)
            4 -> backspace_tap_count = ProtoAdapter.INT32.decode(reader)
            5 -> clear_tap_count = ProtoAdapter.INT32.decode(reader)
            6 -> total_amount = ProtoAdapter.INT64.decode(reader)
            7 -> currency = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosCalculatorEvent(
          outcome = outcome,
          plus_tap_count = plus_tap_count,
          item_count = item_count,
          backspace_tap_count = backspace_tap_count,
          clear_tap_count = clear_tap_count,
          total_amount = total_amount,
          currency = currency,
          unknownFields = unknownFields
        )
      }

      // No field is marked for redaction, so only the unknown bytes are dropped and every counter,
      // the amount and the currency are kept.
      override fun redact(`value`: NoCodePosCalculatorEvent): NoCodePosCalculatorEvent =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin builder DSL: NoCodePosCalculatorEvent.build { item_count = 2; currency = "usd" } runs
     * the block on a fresh Builder and returns its build() result, with every other field at its
     * default.
     */
    fun build(body: Builder.() -> Unit): NoCodePosCalculatorEvent {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
