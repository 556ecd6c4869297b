/*
 * Holds a protobuf message whose only field, tag 1, maps string keys to AidValue messages, plus
 * the bytes of any tags it does not know. The companion ADAPTER sizes, writes, reads and redacts
 * it, handing each map value to AidValue.ADAPTER. Builder and copy both derive changed instances,
 * and equals, hashCode and toString read only the map and the unknown bytes.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class AidValueMap(
    values: Map<String, AidValue> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AidValueMap, AidValueMap.Builder>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.bbpos.sdk.AidValue#ADAPTER",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
    )
    @JvmField
    val values: Map<String, AidValue> = immutableCopyOf("values", values)

    public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.values = values
        builder.addUnknownFields(unknownFields)
        return builder
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AidValueMap) return false
        if (unknownFields != other.unknownFields) return false
        if (values != other.values) return false
        return true
    }

    public override fun hashCode(): Int {
        // hashCode is the cached field inherited from Message, where 0 means not yet computed, so
        // a message whose hash really comes out as 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + values.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty map adds nothing, so a message with no entries prints as AidValueMap{}, and
        // unknown fields are never printed.
        if (values.isNotEmpty()) result += """values=$values"""
        return result.joinToString(prefix = "AidValueMap{", separator = ", ", postfix = "}")
    }

    public fun copy(values: Map<String, AidValue> = this.values, unknownFields: ByteString =
            this.unknownFields): AidValueMap = AidValueMap(values, unknownFields)

    public class Builder : Message.Builder<AidValueMap, Builder>() {
        @JvmField
        public var values: Map<String, AidValue> = emptyMap()

        public fun values(values: Map<String, AidValue>): Builder {
            this.values = values
            return this
        }

        public override fun build(): AidValueMap = AidValueMap(values, buildUnknownFields())
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<AidValueMap> = object : ProtoAdapter<AidValueMap>(
            FieldEncoding.LENGTH_DELIMITED, 
            AidValueMap::class, 
            "type.googleapis.com/AidValueMap", 
            Syntax.PROTO_3, 
            null, 
            "com/stripe/bbpos/sdk/on_return_read_aid_result.proto"
        ) {
            // This adapter is built on first use, so AidValue.ADAPTER is only reached once a
            // message is sized, written or read. On the wire each map entry is its own record
            // under tag 1.
            private val valuesAdapter: ProtoAdapter<Map<String, AidValue>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, AidValue.ADAPTER) }

            public override fun encodedSize(`value`: AidValueMap): Int {
                var size = value.unknownFields.size
                size += valuesAdapter.encodedSizeWithTag(1, value.values)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: AidValueMap) {
                valuesAdapter.encodeWithTag(writer, 1, value.values)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, `value`: AidValueMap) {
                // The reverse writer fills from the end, so the unknown bytes go first here and
                // land after field 1, giving the same byte order as the forward encode.
                writer.writeBytes(value.unknownFields)
                valuesAdapter.encodeWithTag(writer, 1, value.values)
            }

            public override fun decode(reader: ProtoReader): AidValueMap {
                val values = mutableMapOf<String, AidValue>()
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    // Entries are merged one record at a time, so a key seen twice keeps its last
                    // value, and input without tag 1 gives an empty map.
                    1 -> values.putAll(valuesAdapter.decode(reader))
                    else -> reader.readUnknownField(tag)
                } }
                return AidValueMap(
                    values = values,
                    unknownFields = unknownFields
                )
            }

            // Each AidValue is redacted by its own adapter while keys stay as they are, and the
            // unknown bytes are dropped.
            public override fun redact(`value`: AidValueMap): AidValueMap = value.copy(
                    values = value.values.redactElements(AidValue.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Runs the block on a fresh Builder, as in AidValueMap.build { values = m }, then calls
         * build().
         */
        public inline fun build(body: Builder.() -> Unit): AidValueMap = Builder().apply(body).build()
    }
}
