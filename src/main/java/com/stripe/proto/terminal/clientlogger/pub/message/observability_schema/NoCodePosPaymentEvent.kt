/*
 * Defines an immutable proto3 message for a payment event, carrying a stage, a payment method
 * type, an amount, a currency and an error code, along with any unknown field bytes kept from
 * decoding. Instances are created directly, through `copy`, or through the mutable `Builder`.
 * `newBuilder` and `build` convert between the message and the builder without losing fields. The
 * companion `ADAPTER` handles the proto3 wire format: it leaves out fields that hold their default
 * value and keeps unrecognised tags so they can be written back. `Stage` has its own adapter,
 * which maps the enum to its wire integers.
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
 * Every default is the proto3 identity value, and OMIT_IDENTITY means a field equal to its default
 * is never written. A default-constructed event therefore encodes to zero bytes, and after
 * decoding it cannot be told apart from one where the field was absent.
 */
class NoCodePosPaymentEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosPaymentEvent${'$'}Stage#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val stage: Stage = Stage.STAGE_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "paymentMethodType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val payment_method_type: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val amount: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val currency: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "errorCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val error_code: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<NoCodePosPaymentEvent, NoCodePosPaymentEvent.Builder>(ADAPTER, unknownFields) {
  /**
   * Each constant carries the integer written on the wire, so renumbering a constant changes how
   * existing encoded data is read.
   */
  enum class Stage(
    override val value: Int
  ) : WireEnum {
    STAGE_UNSPECIFIED(0),
    STAGE_INITIATED(1),
    STAGE_SUCCEEDED(2),
    STAGE_FAILED(3),
    STAGE_CANCELLED(4);

    companion object {
      /**
       * STAGE_UNSPECIFIED is passed as the identity value, matching the message adapter, which
       * skips that stage when encoding.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Stage> = object : EnumAdapter<Stage>(
        Stage::class,
        Syntax.PROTO_3,
        STAGE_UNSPECIFIED
      ) {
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

  /**
   * Copies all five fields plus the unknown bytes, so calling build() on an unchanged builder
   * yields an event equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.stage = stage
    builder.payment_method_type = payment_method_type
    builder.amount = amount
    builder.currency = currency
    builder.error_code = error_code
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields take part in equality. Two events with identical named fields but different
   * retained unknown bytes compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosPaymentEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (stage != other.stage) return false
    if (payment_method_type != other.payment_method_type) return false
    if (amount != other.amount) return false
    if (currency != other.currency) return false
    if (error_code != other.error_code) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means "not yet computed". An event
   * whose hash really is 0 is therefore recomputed on every call, which is harmless because the
   * value is immutable.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stage.hashCode()
      result = result * 37 + payment_method_type.hashCode()
      result = result * 37 + amount.hashCode()
      result = result * 37 + currency.hashCode()
      result = result * 37 + error_code.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * The string fields pass through sanitize before being added. Stage and amount are printed
   * directly, for example `NoCodePosPaymentEvent{stage=STAGE_FAILED, ..., amount=500, ...}`.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """stage=$stage"""
    result += """payment_method_type=${sanitize(payment_method_type)}"""
    result += """amount=$amount"""
    result += """currency=${sanitize(currency)}"""
    result += """error_code=${sanitize(error_code)}"""
    return result.joinToString(prefix = "NoCodePosPaymentEvent{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, including unknownFields. redact relies on this
   * to clear only that one field.
   */
  fun copy(
    stage: Stage = this.stage,
    payment_method_type: String = this.payment_method_type,
    amount: Long = this.amount,
    currency: String = this.currency,
    error_code: String = this.error_code,
    unknownFields: ByteString = this.unknownFields
  ): NoCodePosPaymentEvent = NoCodePosPaymentEvent(stage, payment_method_type, amount, currency, error_code, unknownFields)

  /**
   * A mutable counterpart of the message. Its fields start at the same defaults as the
   * constructor, and each setter returns the builder so calls can be chained.
   */
  class Builder : Message.Builder<NoCodePosPaymentEvent, Builder>() {
    @JvmField
    var stage: Stage = Stage.STAGE_UNSPECIFIED

    @JvmField
    var payment_method_type: String = ""

    @JvmField
    var amount: Long = 0L

    @JvmField
    var currency: String = ""

    @JvmField
    var error_code: String = ""

    fun stage(stage: Stage): Builder {
      this.stage = stage
      return this
    }

    fun payment_method_type(payment_method_type: String): Builder {
      this.payment_method_type = payment_method_type
      return this
    }

    fun amount(amount: Long): Builder {
      this.amount = amount
      return this
    }

    fun currency(currency: String): Builder {
      this.currency = currency
      return this
    }

    fun error_code(error_code: String): Builder {
      this.error_code = error_code
      return this
    }

    // buildUnknownFields supplies the unknown bytes gathered by addUnknownFields, for example
    // those copied in by newBuilder.
    override fun build(): NoCodePosPaymentEvent = NoCodePosPaymentEvent(stage, payment_method_type, amount, currency, error_code, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NoCodePosPaymentEvent> = object : ProtoAdapter<NoCodePosPaymentEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosPaymentEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosPaymentEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // The skip conditions must match both encode methods exactly. Otherwise the computed size
      // disagrees with the bytes actually written.
      override fun encodedSize(value: NoCodePosPaymentEvent): Int {
        var size = value.unknownFields.size
        if (value.stage != Stage.STAGE_UNSPECIFIED) size += Stage.ADAPTER.encodedSizeWithTag(1, value.stage)
        if (value.payment_method_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.payment_method_type)
        if (value.amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.amount)
        if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.currency)
        if (value.error_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.error_code)
        return size
      }

      // Writes fields in ascending tag order and then appends the retained unknown bytes
      // unchanged.
      override fun encode(writer: ProtoWriter, value: NoCodePosPaymentEvent) {
        if (value.stage != Stage.STAGE_UNSPECIFIED) Stage.ADAPTER.encodeWithTag(writer, 1, value.stage)
        if (value.payment_method_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.payment_method_type)
        if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.amount)
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.currency)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.error_code)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in reverse
      // order. This yields the same byte sequence as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: NoCodePosPaymentEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.error_code)
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.currency)
        if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.amount)
        if (value.payment_method_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.payment_method_type)
        if (value.stage != Stage.STAGE_UNSPECIFIED) Stage.ADAPTER.encodeWithTag(writer, 1, value.stage)
      }

      // Each local starts at its default, so absent fields keep it. If a tag repeats, the last
      // value read is the one kept.
      override fun decode(reader: ProtoReader): NoCodePosPaymentEvent {
        var stage: Stage = Stage.STAGE_UNSPECIFIED
        var payment_method_type: String = ""
        var amount: Long = 0L
        var currency: String = ""
        var error_code: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unrecognised stage number, such as 9, is stored as a varint unknown field rather
            // than dropped, so re-encoding preserves it. In that case stage keeps whatever value
            // it held before.
            1 -> try {
              stage = Stage.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> payment_method_type = ProtoAdapter.STRING.decode(reader)
            3 -> amount = ProtoAdapter.INT64.decode(reader)
            4 -> currency = ProtoAdapter.STRING.decode(reader)
            5 -> error_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosPaymentEvent(
          stage = stage,
          payment_method_type = payment_method_type,
          amount = amount,
          currency = currency,
          error_code = error_code,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are removed. All five named fields, including amount and
      // error_code, are kept as they are.
      override fun redact(value: NoCodePosPaymentEvent): NoCodePosPaymentEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets callers configure a fresh Builder in a lambda, for example `build { amount = 500;
     * currency = "usd" }`, and returns the built event.
     */
    inline fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
  }
}
