/*
 * Holds a proto3 message with one unsigned 32-bit field, sequenceNumber under tag 1, and keeps the
 * bytes of unknown tags so they survive a decode and re-encode. The companion ADAPTER skips the
 * field whenever it is 0, so a zero value and an absent field encode and decode alike. Builder,
 * copy and the build block give the ways to derive a changed instance.
 */
package com.stripe.bbpos.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class EraseEventRecordRequest(
    @field:JvmField
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val sequenceNumber: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<EraseEventRecordRequest, EraseEventRecordRequest.Builder>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.sequenceNumber = sequenceNumber
        builder.addUnknownFields(unknownFields)
        return builder
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EraseEventRecordRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (sequenceNumber != other.sequenceNumber) return false
        return true
    }

    public override fun hashCode(): Int {
        // Cached in the inherited hashCode field, where 0 means not yet computed.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sequenceNumber.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Printed even when it is 0, so a default message shows as
        // EraseEventRecordRequest{sequenceNumber=0}.
        result += """sequenceNumber=$sequenceNumber"""
        return result.joinToString(prefix = "EraseEventRecordRequest{", separator = ", ", postfix =
                "}")
    }

    public fun copy(sequenceNumber: Int = this.sequenceNumber, unknownFields: ByteString =
            this.unknownFields): EraseEventRecordRequest = EraseEventRecordRequest(sequenceNumber,
            unknownFields)

    public class Builder : Message.Builder<EraseEventRecordRequest, Builder>() {
        @JvmField
        public var sequenceNumber: Int = 0

        public fun sequenceNumber(sequenceNumber: Int): Builder {
            this.sequenceNumber = sequenceNumber
            return this
        }

        public override fun build(): EraseEventRecordRequest =
                EraseEventRecordRequest(sequenceNumber, buildUnknownFields())
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<EraseEventRecordRequest> = object :
                ProtoAdapter<EraseEventRecordRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            EraseEventRecordRequest::class, 
            "type.googleapis.com/EraseEventRecordRequest", 
            Syntax.PROTO_3, 
            null, 
            "com/stripe/bbpos/sdk/event_record.proto"
        ) {
            public override fun encodedSize(`value`: EraseEventRecordRequest): Int {
                var size = value.unknownFields.size
                // The size is the tag byte plus the varint: 5 gives 1 + 1 = 2 bytes and 300 gives
                // 1 + 2 = 3, while 0 adds nothing because the field is skipped.
                if (value.sequenceNumber != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
                        value.sequenceNumber)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: EraseEventRecordRequest) {
                if (value.sequenceNumber != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
                        value.sequenceNumber)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter,
                    `value`: EraseEventRecordRequest) {
                // The reverse writer fills from the end, so the unknown bytes go first and end up
                // after field 1, matching the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.sequenceNumber != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
                        value.sequenceNumber)
            }

            public override fun decode(reader: ProtoReader): EraseEventRecordRequest {
                var sequenceNumber: Int = 0
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    // If tag 1 appears more than once, the last value wins. If it never appears,
                    // the result keeps 0.
                    1 -> sequenceNumber = ProtoAdapter.UINT32.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return EraseEventRecordRequest(
                    sequenceNumber = sequenceNumber,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped, and sequenceNumber passes through unchanged.
            public override fun redact(`value`: EraseEventRecordRequest): EraseEventRecordRequest =
                    value.copy(
                    unknownFields = ByteString.EMPTY
                )
        }

        private const val serialVersionUID: Long = 0L

        public inline fun build(body: Builder.() -> Unit): EraseEventRecordRequest =
                Builder().apply(body).build()
    }
}
