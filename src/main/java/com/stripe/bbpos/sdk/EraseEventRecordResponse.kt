/*
 * Holds a proto3 message with no declared fields, so its only content is the bytes of tags it does
 * not recognize. The ADAPTER passes those bytes through on read and write, which lets a reply
 * carrying further fields round-trip unchanged. Equality and hashing depend on those bytes alone.
 */
package com.stripe.bbpos.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class EraseEventRecordResponse(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<EraseEventRecordResponse, EraseEventRecordResponse.Builder>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields)
        return builder
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EraseEventRecordResponse) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Unlike the messages with fields, this hash is not cached and is recomputed from the unknown
     * bytes on each call.
     */
    public override fun hashCode(): Int = unknownFields.hashCode()

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // The list is never filled, so every instance prints as EraseEventRecordResponse{}
        // whatever unknown bytes it holds.
        return result.joinToString(prefix = "EraseEventRecordResponse{", separator = ", ", postfix =
                "}")
    }

    public fun copy(unknownFields: ByteString = this.unknownFields): EraseEventRecordResponse =
            EraseEventRecordResponse(unknownFields)

    public class Builder : Message.Builder<EraseEventRecordResponse, Builder>() {
        public override fun build(): EraseEventRecordResponse =
                EraseEventRecordResponse(buildUnknownFields())
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<EraseEventRecordResponse> = object :
                ProtoAdapter<EraseEventRecordResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            EraseEventRecordResponse::class, 
            "type.googleapis.com/EraseEventRecordResponse", 
            Syntax.PROTO_3, 
            null, 
            "com/stripe/bbpos/sdk/event_record.proto"
        ) {
            public override fun encodedSize(`value`: EraseEventRecordResponse): Int {
                // An instance with no unknown bytes encodes to zero bytes, and decoding zero bytes
                // gives back such an empty response.
                var size = value.unknownFields.size
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: EraseEventRecordResponse) {
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter,
                    `value`: EraseEventRecordResponse) {
                writer.writeBytes(value.unknownFields)
            }

            public override fun decode(reader: ProtoReader): EraseEventRecordResponse {
                // Every tag is handed to readUnknownField, so all input bytes are kept as unknown
                // fields.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return EraseEventRecordResponse(
                    unknownFields = unknownFields
                )
            }

            // Dropping the unknown bytes leaves nothing, so a redacted response always equals a
            // fresh EraseEventRecordResponse().
            public override fun redact(`value`: EraseEventRecordResponse):
                    EraseEventRecordResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        public inline fun build(body: Builder.() -> Unit): EraseEventRecordResponse =
                Builder().apply(body).build()
    }
}
