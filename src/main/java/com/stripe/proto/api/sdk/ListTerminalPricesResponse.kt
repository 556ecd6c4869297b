/*
 * Holds one page of catalog products from a terminal prices listing, with a more-results flag, a
 * next-page token and an optional error, and converts it to and from proto3 protobuf bytes.
 * Instances are immutable. Changes go through Builder, reached by newBuilder, the companion build
 * block or copy, and each of these paths, like decode, ends in the primary constructor. The
 * companion ADAPTER sizes, writes forwards or backwards, reads and redacts messages. Tags it does
 * not recognise are kept as unknownFields and written back out, so they survive a read-then-write
 * round trip.
 */
package com.stripe.proto.api.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import com.stripe.proto.model.rest.CatalogProduct
import com.stripe.proto.model.sdk.Error
import okio.ByteString
import kotlin.jvm.JvmField

/**
 * @param data_ List of think products with prices and available payment methods.
 * @param has_more Whether more data is available.
 * @param next_page Page number of the next page in the data (only applicable with the second page and onward).
 */
public class ListTerminalPricesResponse(
    data_: List<CatalogProduct> = emptyList(),
    has_more: Boolean = false,
    next_page: String? = null,
    error: Error? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ListTerminalPricesResponse, ListTerminalPricesResponse.Builder>(ADAPTER, unknownFields) {
    /**
     * Tag 1 is repeated, so each product is written as its own tag-1 record. The Kotlin property
     * has a trailing underscore, while declaredName keeps the schema name data.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.model.rest.CatalogProduct#ADAPTER",
        label = WireField.Label.REPEATED,
        declaredName = "data",
        schemaIndex = 0,
    )
    public val data_: List<CatalogProduct> = immutableCopyOf("data_", data_)

    /**
     * OMIT_IDENTITY means false, the proto3 default, is never written, and a reader that sees no
     * tag 2 gets false back.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "hasMore",
        schemaIndex = 1,
    )
    public val has_more: Boolean = has_more

    /**
     * With no label, absence is tracked by null. A null is left out of the output, but an empty
     * string is still written, unlike a false has_more.
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "nextPage",
        schemaIndex = 2,
    )
    public val next_page: String? = next_page

    /**
     * @param error an error object which describes the eventual error we wish to convey
     */
    @field:WireField(
        tag = 4,
        adapter = "com.stripe.proto.model.sdk.Error#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    public val error: Error? = error

    /**
     * The builder receives the same list reference as this message. Setting a new list on the
     * builder replaces its reference and does not change this message.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.data_ = data_
        builder.has_more = has_more
        builder.next_page = next_page
        builder.error = error
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Unknown field bytes take part, so two messages with equal known fields but different unread
     * extras are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListTerminalPricesResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (data_ != other.data_) return false
        if (has_more != other.has_more) return false
        if (next_page != other.next_page) return false
        if (error != other.error) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * value that truly comes out as 0 is recomputed on every call. Each step multiplies by 37, and
     * null fields add 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + data_.hashCode()
            result = result * 37 + has_more.hashCode()
            result = result * 37 + (next_page?.hashCode() ?: 0)
            result = result * 37 + (error?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * An empty list and null optionals are left out, has_more always appears, and next_page is
     * passed through sanitize before printing.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (data_.isNotEmpty()) result += """data_=$data_"""
        result += """has_more=$has_more"""
        if (next_page != null) result += """next_page=${sanitize(next_page)}"""
        if (error != null) result += """error=$error"""
        return result.joinToString(prefix = "ListTerminalPricesResponse{", separator = ", ", postfix = "}")
    }

    /**
     * Goes back through the constructor, so the list runs through immutableCopyOf again.
     */
    public fun copy(
        data_: List<CatalogProduct> = this.data_,
        has_more: Boolean = this.has_more,
        next_page: String? = this.next_page,
        error: Error? = this.error,
        unknownFields: ByteString = this.unknownFields
    ): ListTerminalPricesResponse = ListTerminalPricesResponse(data_, has_more, next_page, error, unknownFields)

    /**
     * The mutable counterpart, whose fields start at the same defaults as the constructor
     * parameters.
     */
    public class Builder : Message.Builder<ListTerminalPricesResponse, Builder>() {
        @JvmField
        public var data_: List<CatalogProduct> = emptyList()

        @JvmField
        public var has_more: Boolean = false

        @JvmField
        public var next_page: String? = null

        /**
         * @param error an error object which describes the eventual error we wish to convey
         */
        @JvmField
        public var error: Error? = null

        /**
         * List of think products with prices and available payment methods.
         */
        public fun data_(data_: List<CatalogProduct>): Builder {
            // Rejects lists that hold nulls. Assigning the public data_ field directly skips this
            // check.
            checkElementsNotNull(data_)
            this.data_ = data_
            return this
        }

        /**
         * Whether more data is available.
         */
        public fun has_more(has_more: Boolean): Builder {
            this.has_more = has_more
            return this
        }

        /**
         * Page number of the next page in the data (only applicable with the second page and onward).
         */
        public fun next_page(next_page: String?): Builder {
            this.next_page = next_page
            return this
        }

        /**
         * @param error an error object which describes the eventual error we wish to convey
         */
        public fun error(error: Error?): Builder {
            this.error = error
            return this
        }

        // buildUnknownFields returns the bytes added through addUnknownFields, such as those
        // copied in by newBuilder.
        public override fun build(): ListTerminalPricesResponse = ListTerminalPricesResponse(
            data_ = data_,
            has_more = has_more,
            next_page = next_page,
            error = error,
            unknownFields = buildUnknownFields()
        )
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ListTerminalPricesResponse> = object :
            ProtoAdapter<ListTerminalPricesResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                ListTerminalPricesResponse::class,
                "type.googleapis.com/com.stripe.proto.api.sdk.ListTerminalPricesResponse",
                Syntax.PROTO_3,
                null,
                "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
            ) {
            // Must match what encode writes: tag 2 is counted only when true, tag 4 only when
            // non-null, and an empty list or a null next_page adds nothing. For example, a message
            // whose only set field is has_more = true sizes to 2: one key byte plus one value
            // byte.
            public override fun encodedSize(`value`: ListTerminalPricesResponse): Int {
                var size = value.unknownFields.size
                size += CatalogProduct.ADAPTER.asRepeated().encodedSizeWithTag(1, value.data_)
                if (value.has_more != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.next_page)
                if (value.error != null) size += Error.ADAPTER.encodedSizeWithTag(4, value.error)
                return size
            }

            // Fields are written in ascending tag order, with the unknown bytes last.
            public override fun encode(writer: ProtoWriter, `value`: ListTerminalPricesResponse): Unit {
                CatalogProduct.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.data_)
                if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.next_page)
                if (value.error != null) Error.ADAPTER.encodeWithTag(writer, 4, value.error)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards, so the steps run
            // opposite to the forward encode. The resulting bytes come out in the same order.
            public override fun encode(writer: ReverseProtoWriter, `value`: ListTerminalPricesResponse): Unit {
                writer.writeBytes(value.unknownFields)
                if (value.error != null) Error.ADAPTER.encodeWithTag(writer, 4, value.error)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.next_page)
                if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more)
                CatalogProduct.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.data_)
            }

            // Locals start null so a missing tag can be told apart from a sent default. If a tag
            // appears twice, tag 1 appends another element and the other tags overwrite, so the
            // last value wins.
            public override fun decode(reader: ProtoReader): ListTerminalPricesResponse {
                var data_: MutableList<CatalogProduct>? = null
                var has_more: Boolean? = null
                var next_page: String? = null
                var error: Error? = null
                // forEachTag returns the raw bytes of every tag handed to readUnknownField, and
                // these become the message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // The list is created lazily on the first tag-1 entry, and orEmpty below
                        // turns never seeing one into an empty list.
                        1 -> (data_ ?: mutableListOf<CatalogProduct>().also { data_ = it }).add(CatalogProduct.ADAPTER.decode(reader))
                        2 -> has_more = ProtoAdapter.BOOL.decode(reader)
                        3 -> next_page = ProtoAdapter.STRING.decode(reader)
                        4 -> error = Error.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ListTerminalPricesResponse(
                    data_ = data_.orEmpty(),
                    has_more = has_more ?: false,
                    next_page = next_page,
                    error = error,
                    unknownFields = unknownFields
                )
            }

            // Each product and the error are redacted through their own adapters, and unknown
            // bytes are dropped because their content cannot be inspected. has_more and next_page
            // are kept unchanged.
            public override fun redact(`value`: ListTerminalPricesResponse): ListTerminalPricesResponse = value.copy(
                data_ = value.data_.redactElements(CatalogProduct.ADAPTER),
                error = value.error?.let(Error.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Starts from Builder defaults and applies the block, so build { has_more = true } yields
         * empty data_, has_more true, and null next_page and error.
         */
        public fun build(body: Builder.() -> Unit): ListTerminalPricesResponse = Builder().apply(body).build()
    }
}
