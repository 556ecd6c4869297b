/*
 * Defines an immutable protobuf (proto3) message for a refund event, with seven fields, a mutable
 * Builder, a nested Stage enum and a shared ADAPTER that converts instances to and from wire
 * bytes. Values come from the constructor, copy, Builder or ADAPTER.decode and go out through
 * ADAPTER.encode. Encoding skips most fields that hold their default. Field 4 is nullable, so
 * null, rather than zero, means it is absent. Unrecognized bytes travel in unknownFields through
 * decode, newBuilder, copy and encode, so a decode-then-encode round trip keeps them. The hash is
 * computed once and then cached.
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
 * Every field except milliseconds_since_transaction is marked OMIT_IDENTITY and is not written
 * when it holds its default (UNSPECIFIED, 0, "" or false). Field 4 can be explicitly 0, which
 * differs from null.
 */
class NoCodePosRefundEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosRefundEvent${'$'}Stage#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val stage: Stage = Stage.STAGE_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "refundAmount",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY
  )
  val refund_amount: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY
  )
  val currency: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "millisecondsSinceTransaction",
    schemaIndex = 3
  )
  val milliseconds_since_transaction: Long? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isFullRefund",
    schemaIndex = 4,
    label = WireField.Label.OMIT_IDENTITY
  )
  val is_full_refund: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "errorCode",
    schemaIndex = 5,
    label = WireField.Label.OMIT_IDENTITY
  )
  val error_code: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "transactionAmount",
    schemaIndex = 6,
    label = WireField.Label.OMIT_IDENTITY
  )
  val transaction_amount: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<NoCodePosRefundEvent, NoCodePosRefundEvent.Builder>(ADAPTER, unknownFields) {
  // Copies every field and the unknown bytes, so calling build() on the result gives an event
  // equal to this one.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.stage = stage
    builder.refund_amount = refund_amount
    builder.currency = currency
    builder.milliseconds_since_transaction = milliseconds_since_transaction
    builder.is_full_refund = is_full_refund
    builder.error_code = error_code
    builder.transaction_amount = transaction_amount
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // unknownFields takes part in equality, so two events with the same known fields but different
  // unrecognized bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosRefundEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (stage != other.stage) return false
    if (refund_amount != other.refund_amount) return false
    if (currency != other.currency) return false
    if (milliseconds_since_transaction != other.milliseconds_since_transaction) return false
    if (is_full_refund != other.is_full_refund) return false
    if (error_code != other.error_code) return false
    if (transaction_amount != other.transaction_amount) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cache inherited from Message, and 0 means not yet computed. A hash that really
    // is 0 is therefore recomputed on each call. Every step multiplies by 37 and adds the next
    // field, starting from the unknown bytes.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stage.hashCode()
      result = result * 37 + refund_amount.hashCode()
      result = result * 37 + currency.hashCode()
      // A null field 4 adds 0.
      result = result * 37 + (milliseconds_since_transaction?.hashCode() ?: 0)
      result = result * 37 + is_full_refund.hashCode()
      result = result * 37 + error_code.hashCode()
      result = result * 37 + transaction_amount.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """stage=$stage"""
    result += """refund_amount=$refund_amount"""
    // sanitize is applied to the two free-text fields. Field 4 is left out of the text entirely
    // when null.
    result += """currency=${sanitize(currency)}"""
    if (milliseconds_since_transaction != null) {
      result += """milliseconds_since_transaction=$milliseconds_since_transaction"""
    }
    result += """is_full_refund=$is_full_refund"""
    result += """error_code=${sanitize(error_code)}"""
    result += """transaction_amount=$transaction_amount"""
    return result.joinToString(prefix = "NoCodePosRefundEvent{", separator = ", ", postfix = "}")
  }

  // Any argument that is omitted keeps the current value, including the unknown bytes. The
  // ADAPTER's redact relies on this to replace only those bytes.
  fun copy(
    stage: Stage = this.stage,
    refund_amount: Long = this.refund_amount,
    currency: String = this.currency,
    milliseconds_since_transaction: Long? = this.milliseconds_since_transaction,
    is_full_refund: Boolean = this.is_full_refund,
    error_code: String = this.error_code,
    transaction_amount: Long = this.transaction_amount,
    unknownFields: ByteString = this.unknownFields
  ): NoCodePosRefundEvent = NoCodePosRefundEvent(stage, refund_amount, currency,
      milliseconds_since_transaction, is_full_refund, error_code, transaction_amount, unknownFields)

  // Each constant carries the number written on the wire, and that number is independent of
  // declaration order.
  enum class Stage(
    override val value: Int
  ) : WireEnum {
    STAGE_UNSPECIFIED(0),

    STAGE_INITIATED(1),

    STAGE_SUCCEEDED(2),

    STAGE_FAILED(3),

    STAGE_CANCELLED(4);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Stage> = object : EnumAdapter<Stage>(
        Stage::class,
        Syntax.PROTO_3,
        STAGE_UNSPECIFIED
      ) {
        // Returning null here makes the EnumAdapter reject the number with
        // EnumConstantNotFoundException, which decode catches.
        override fun fromValue(value: Int): Stage? = Stage.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): Stage? = when (value) {
        0 -> STAGE_UNSPECIFIED
        1 -> STAGE_INITIATED
        2 -> STAGE_SUCCEEDED
        3 -> STAGE_FAILED
        4 -> STAGE_CANCELLED
        else -> null
      }
    }
  }

  companion object {
    /**
     * Writes and reads the message as a length-delimited proto3 value, identified by the type URL
     * and proto source path given below.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<NoCodePosRefundEvent> = object : ProtoAdapter<NoCodePosRefundEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosRefundEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosRefundEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Must apply exactly the same skip conditions as both encode methods, or the reported size
      // will not match the written bytes. For example, refund_amount 500 alone adds one key byte
      // for tag 2 plus two varint bytes, giving 3.
      override fun encodedSize(`value`: NoCodePosRefundEvent): Int {
        var size = value.unknownFields.size
        if (value.stage != NoCodePosRefundEvent.Stage.STAGE_UNSPECIFIED) size +=
            Stage.ADAPTER.encodedSizeWithTag(1, value.stage)
        if (value.refund_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.refund_amount)
        if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.currency)
        // No default check here: the INT64 adapter counts nothing for null, while an explicit 0L
        // still costs a key byte and a value byte.
        size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.milliseconds_since_transaction)
        if (value.is_full_refund) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_full_refund)
        if (value.error_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.error_code)
        if (value.transaction_amount != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(7, value.transaction_amount)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: NoCodePosRefundEvent) {
        if (value.stage != NoCodePosRefundEvent.Stage.STAGE_UNSPECIFIED)
            Stage.ADAPTER.encodeWithTag(writer, 1, value.stage)
        if (value.refund_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.refund_amount)
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.currency)
        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.milliseconds_since_transaction)
        if (value.is_full_refund) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_full_refund)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.error_code)
        if (value.transaction_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.transaction_amount)
        // Unknown bytes go after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds the output from the end backwards. Writing the unknown bytes
      // first and then tags 7 down to 1 yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: NoCodePosRefundEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.transaction_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.transaction_amount)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.error_code)
        if (value.is_full_refund) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_full_refund)
        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.milliseconds_since_transaction)
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.currency)
        if (value.refund_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.refund_amount)
        if (value.stage != NoCodePosRefundEvent.Stage.STAGE_UNSPECIFIED)
            Stage.ADAPTER.encodeWithTag(writer, 1, value.stage)
      }

      override fun decode(reader: ProtoReader): NoCodePosRefundEvent {
        // Locals start at the proto3 defaults, so any tag missing from the input leaves its field
        // at the default. Field 4 stays null when absent.
        var stage: Stage = Stage.STAGE_UNSPECIFIED
        var refund_amount: Long = 0L
        var currency: String = ""
        var milliseconds_since_transaction: Long? = null
        var is_full_refund: Boolean = false
        var error_code: String = ""
        var transaction_amount: Long = 0L
        // forEachTag collects the bytes of every tag sent to readUnknownField, or added with
        // addUnknownField, and returns them as the message's unknown fields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              stage = Stage.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unrecognized stage number such as 9 is kept as an unknown varint under tag 1
              // rather than failing the decode. stage keeps whatever value it already had.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            2 -> refund_amount = ProtoAdapter.INT64.decode(reader)
            3 -> currency = ProtoAdapter.STRING.decode(reader)
            4 -> milliseconds_since_transaction = ProtoAdapter.INT64.decode(reader)
            5 -> is_full_refund = ProtoAdapter.BOOL.decode(reader)
            6 -> error_code = ProtoAdapter.STRING.decode(reader)
            7 -> transaction_amount = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosRefundEvent(
          stage = stage,
          refund_amount = refund_amount,
          currency = currency,
          milliseconds_since_transaction = milliseconds_since_transaction,
          is_full_refund = is_full_refund,
          error_code = error_code,
          transaction_amount = transaction_amount,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped. currency, error_code and all numeric fields are kept
      // unchanged.
      override fun redact(`value`: NoCodePosRefundEvent): NoCodePosRefundEvent =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    /**
     * Fixed serialization version for the Java serialization that Message supports.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin builder block, for example build { stage = Stage.STAGE_FAILED; error_code = "x" },
     * which applies the body to a fresh Builder and then calls build().
     */
    inline fun build(body: Builder.() -> Unit): NoCodePosRefundEvent = Builder().apply(body).build()
  }

  // Mutable counterpart of the message. Its defaults match the constructor's, so a Builder with
  // nothing set builds an all-default event.
  class Builder : Message.Builder<NoCodePosRefundEvent, Builder>() {
    @JvmField
    var stage: Stage = Stage.STAGE_UNSPECIFIED

    @JvmField
    var refund_amount: Long = 0L

    @JvmField
    var currency: String = ""

    @JvmField
    var milliseconds_since_transaction: Long? = null

    @JvmField
    var is_full_refund: Boolean = false

    @JvmField
    var error_code: String = ""

    @JvmField
    var transaction_amount: Long = 0L

    fun stage(stage: Stage): Builder {
      this.stage = stage
      return this
    }

    fun refund_amount(refund_amount: Long): Builder {
      this.refund_amount = refund_amount
      return this
    }

    fun currency(currency: String): Builder {
      this.currency = currency
      return this
    }

    /**
     * Passing null clears the field, so it is left out when encoded.
     */
    fun milliseconds_since_transaction(milliseconds_since_transaction: Long?): Builder {
      this.milliseconds_since_transaction = milliseconds_since_transaction
      return this
    }

    fun is_full_refund(is_full_refund: Boolean): Builder {
      this.is_full_refund = is_full_refund
      return this
    }

    fun error_code(error_code: String): Builder {
      this.error_code = error_code
      return this
    }

    fun transaction_amount(transaction_amount: Long): Builder {
      this.transaction_amount = transaction_amount
      return this
    }

    /**
     * Takes a snapshot of the current values, so changing the builder afterwards does not affect
     * the returned event. buildUnknownFields returns whatever was added through addUnknownFields,
     * such as the bytes carried over by newBuilder.
     */
    override fun build(): NoCodePosRefundEvent = NoCodePosRefundEvent(
      stage = stage,
      refund_amount = refund_amount,
      currency = currency,
      milliseconds_since_transaction = milliseconds_since_transaction,
      is_full_refund = is_full_refund,
      error_code = error_code,
      transaction_amount = transaction_amount,
      unknownFields = buildUnknownFields()
    )
  }
}
