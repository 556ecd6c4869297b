/*
 * Holds one proto3 message made of a currency string and three contactless limit strings, with
 * Wire's immutable-message, builder and adapter pattern. A message is created directly, through
 * Builder, or by ADAPTER.decode. newBuilder and copy carry values the other way. ADAPTER writes
 * only fields that differ from the empty string, which is the proto3 default. Tags it does not
 * recognise are kept as raw bytes in unknownFields and written back out on encode, so a decode
 * followed by an encode keeps them. The hash is computed lazily and cached in the inherited
 * hashCode field.
 */
package com.stripe.proto.model.config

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

/**
 * Each field defaults to "", and OMIT_IDENTITY means an empty value is never put on the wire.
 * Because of that, an unset field and one set to "" are the same thing. The limits are plain
 * strings, and nothing in this class parses or checks them.
 */
class CurrencyConfig(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    @JvmField
    val currency: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "contactlessFloorLimit",
        schemaIndex = 1
    )
    @JvmField
    val contactless_floor_limit: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "contactlessTransactionLimit",
        schemaIndex = 2
    )
    @JvmField
    val contactless_transaction_limit: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "contactlessCvmRequiredLimit",
        schemaIndex = 3
    )
    @JvmField
    val contactless_cvm_required_limit: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CurrencyConfig, CurrencyConfig.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies all four values and the unknown bytes into a fresh Builder, so calling build() on it
     * without changes gives a message equal to this one.
     */
    public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.currency = currency
        builder.contactless_floor_limit = contactless_floor_limit
        builder.contactless_transaction_limit = contactless_transaction_limit
        builder.contactless_cvm_required_limit = contactless_cvm_required_limit
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Unknown fields count toward equality: two messages with identical known fields but different
     * retained unknown bytes are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CurrencyConfig) return false
        if (unknownFields != other.unknownFields) return false
        if (currency != other.currency) return false
        if (contactless_floor_limit != other.contactless_floor_limit) return false
        if (contactless_transaction_limit != other.contactless_transaction_limit) return false
        if (contactless_cvm_required_limit != other.contactless_cvm_required_limit) return false
        return true
    }

    /**
     * A cached value of 0 means the hash has not been computed yet, so a hash that really comes
     * out as 0 is recomputed on every call. The result starts from unknownFields' hash, and each
     * field is then folded in as result * 37 + field hash, in tag order.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + currency.hashCode()
            result = result * 37 + contactless_floor_limit.hashCode()
            result = result * 37 + contactless_transaction_limit.hashCode()
            result = result * 37 + contactless_cvm_required_limit.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Every field is listed even when empty, each value passed through sanitize. The result looks
     * like CurrencyConfig{currency=..., contactless_floor_limit=..., ...}. Unknown fields are not
     * shown.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """currency=${sanitize(currency)}"""
        result += """contactless_floor_limit=${sanitize(contactless_floor_limit)}"""
        result += """contactless_transaction_limit=${sanitize(contactless_transaction_limit)}"""
        result += """contactless_cvm_required_limit=${sanitize(contactless_cvm_required_limit)}"""
        return result.joinToString(prefix = "CurrencyConfig{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this message's value, including unknownFields. redact below
     * relies on this to replace only the unknown bytes.
     */
    public fun copy(
        currency: String = this.currency,
        contactless_floor_limit: String = this.contactless_floor_limit,
        contactless_transaction_limit: String = this.contactless_transaction_limit,
        contactless_cvm_required_limit: String = this.contactless_cvm_required_limit,
        unknownFields: ByteString = this.unknownFields
    ): CurrencyConfig = CurrencyConfig(currency, contactless_floor_limit,
            contactless_transaction_limit, contactless_cvm_required_limit, unknownFields)

    /**
     * Mutable counterpart of the message. Its fields start at "", matching the message defaults,
     * so fields that are never set build as unset.
     */
    class Builder : Message.Builder<CurrencyConfig, Builder>() {
        @JvmField
        public var currency: String = ""

        @JvmField
        public var contactless_floor_limit: String = ""

        @JvmField
        public var contactless_transaction_limit: String = ""

        @JvmField
        public var contactless_cvm_required_limit: String = ""

        // Each setter assigns the field and returns the same builder, so calls can be chained.
        public fun currency(currency: String): Builder {
            this.currency = currency
            return this
        }

        public fun contactless_floor_limit(contactless_floor_limit: String): Builder {
            this.contactless_floor_limit = contactless_floor_limit
            return this
        }

        public fun contactless_transaction_limit(contactless_transaction_limit: String): Builder {
            this.contactless_transaction_limit = contactless_transaction_limit
            return this
        }

        public fun contactless_cvm_required_limit(contactless_cvm_required_limit: String):
                Builder {
            this.contactless_cvm_required_limit = contactless_cvm_required_limit
            return this
        }

        // buildUnknownFields returns the bytes gathered through addUnknownFields, such as those
        // copied in by newBuilder.
        override fun build(): CurrencyConfig = CurrencyConfig(
            currency = currency,
            contactless_floor_limit = contactless_floor_limit,
            contactless_transaction_limit = contactless_transaction_limit,
            contactless_cvm_required_limit = contactless_cvm_required_limit,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        /**
         * LENGTH_DELIMITED is the wire type used when this message is nested in another message.
         * The final argument names the schema file the message was defined in.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<CurrencyConfig> = object : ProtoAdapter<CurrencyConfig>(
            FieldEncoding.LENGTH_DELIMITED,
            CurrencyConfig::class,
            "type.googleapis.com/com.stripe.proto.model.config.CurrencyConfig",
            Syntax.PROTO_3,
            null,
            "src/proto/com/stripe/terminal/terminal/pub/message/config/vector_config.proto"
        ) {
            // Must agree byte for byte with encode, because writers use it to size length
            // prefixes. Worked example: only currency set to "usd" and no unknown bytes gives 1
            // tag byte + 1 length byte + 3 data bytes = 5.
            override fun encodedSize(`value`: CurrencyConfig): Int {
                var size = value.unknownFields.size
                if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.currency)
                if (value.contactless_floor_limit != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(2, value.contactless_floor_limit)
                if (value.contactless_transaction_limit != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(3, value.contactless_transaction_limit)
                if (value.contactless_cvm_required_limit != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(4, value.contactless_cvm_required_limit)
                return size
            }

            // Writes the fields in tag order 1 to 4, skipping empty ones, and then appends the
            // retained unknown bytes unchanged.
            override fun encode(writer: ProtoWriter, `value`: CurrencyConfig) {
                if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.currency)
                if (value.contactless_floor_limit != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.contactless_floor_limit)
                if (value.contactless_transaction_limit != "")
                        ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.contactless_transaction_limit)
                if (value.contactless_cvm_required_limit != "")
                        ProtoAdapter.STRING.encodeWithTag(writer, 4,
                        value.contactless_cvm_required_limit)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end toward the front, so the steps run
            // in the opposite order to the forward encode. Writing the unknown bytes first and tag
            // 1 last yields the same layout: fields 1 to 4, then the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, `value`: CurrencyConfig) {
                writer.writeBytes(value.unknownFields)
                if (value.contactless_cvm_required_limit != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 4,
                            value.contactless_cvm_required_limit)
                }
                if (value.contactless_transaction_limit != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 3,
                            value.contactless_transaction_limit)
                }
                if (value.contactless_floor_limit != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.contactless_floor_limit)
                }
                if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.currency)
            }

            // Locals start at the proto3 defaults, so a tag that is absent leaves its field as "".
            // If a tag appears more than once, the last value read wins. Any other tag is read by
            // readUnknownField into the ByteString that forEachTag returns.
            override fun decode(reader: ProtoReader): CurrencyConfig {
                var currency: String = ""
                var contactless_floor_limit: String = ""
                var contactless_transaction_limit: String = ""
                var contactless_cvm_required_limit: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> currency = ProtoAdapter.STRING.decode(reader)
                        2 -> contactless_floor_limit = ProtoAdapter.STRING.decode(reader)
                        3 -> contactless_transaction_limit = ProtoAdapter.STRING.decode(reader)
                        4 -> contactless_cvm_required_limit = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CurrencyConfig(
                    currency = currency,
                    contactless_floor_limit = contactless_floor_limit,
                    contactless_transaction_limit = contactless_transaction_limit,
                    contactless_cvm_required_limit = contactless_cvm_required_limit,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped. All four string values are kept, since none of
            // the fields is marked as redacted.
            override
            fun redact(`value`: CurrencyConfig): CurrencyConfig = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Builds in DSL style: the block runs on a fresh Builder, and build() is then called on
         * it. For example, build { currency = "usd" } leaves the three limits as "".
         */
        public inline fun build(block: Builder.() -> Unit): CurrencyConfig = Builder().apply(block).build()
    }
}
