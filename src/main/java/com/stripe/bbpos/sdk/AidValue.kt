/*
 * Models a protobuf message whose oneof named "value" holds at most one of three alternatives: a
 * Status code, a hexadecimal string or a nested AidValueMap. The constructor enforces that at most
 * one is set, and each Builder setter clears the other two. The companion ADAPTER computes the
 * encoded size, writes the message forward or in reverse, decodes it and redacts it, and it keeps
 * tags it does not recognise as unknown fields. Equality and hashing cover the three alternatives
 * plus those unknown bytes, and the hash is computed once and cached.
 */
package com.stripe.bbpos.sdk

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
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class AidValue(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.bbpos.sdk.AidValue${'$'}Status#ADAPTER",
        schemaIndex = 0,
        oneofName = "value",
    )
    val status: Status? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
        oneofName = "value",
    )
    val hexadecimal: String? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.stripe.bbpos.sdk.AidValueMap#ADAPTER",
        jsonName = "mapValue",
        schemaIndex = 2,
        oneofName = "value",
    )
    val map_value: AidValueMap? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AidValue, AidValue.Builder>(ADAPTER, unknownFields) {
    /**
     * This guard runs on every construction path, including copy, build and decode. For example,
     * passing status = SUCCESS together with a non-null hexadecimal throws
     * IllegalArgumentException.
     */
    init {
        require(countNonNull(status, hexadecimal, map_value) <= 1) {
            "At most one of status, hexadecimal, map_value may be non-null"
        }
    }

    /**
     * The fields are assigned directly rather than through the setters, because each setter would
     * null the other alternatives. The invariant already guarantees that at most one of them is
     * non-null.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.status = status
        builder.hexadecimal = hexadecimal
        builder.map_value = map_value
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AidValue) return false
        if (unknownFields != other.unknownFields) return false
        if (status != other.status) return false
        if (hexadecimal != other.hexadecimal) return false
        if (map_value != other.map_value) return false
        return true
    }

    /**
     * The inherited hashCode field acts as a cache, and 0 means the hash has not been computed
     * yet. A message whose real hash works out to 0 is therefore recomputed on every call. With
     * all three alternatives null, the result is the unknownFields hash multiplied by 37 three
     * times.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (status?.hashCode() ?: 0)
            result = result * 37 + (hexadecimal?.hashCode() ?: 0)
            result = result * 37 + (map_value?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (status != null) result += """status=$status"""
        // Only the hexadecimal string goes through sanitize, while the other alternatives use
        // their own toString. Null alternatives are left out entirely, so an empty message prints
        // "AidValue{}".
        if (hexadecimal != null) result += """hexadecimal=${sanitize(hexadecimal)}"""
        if (map_value != null) result += """map_value=$map_value"""
        return result.joinToString(prefix = "AidValue{", separator = ", ", postfix = "}")
    }

    /**
     * The result goes through the constructor, so copying with a second non-null alternative
     * throws unless the existing one is passed as null.
     */
    fun copy(
        status: Status? = this.status,
        hexadecimal: String? = this.hexadecimal,
        map_value: AidValueMap? = this.map_value,
        unknownFields: ByteString = this.unknownFields,
    ): AidValue = AidValue(status, hexadecimal, map_value, unknownFields)

    enum class Status(
        override val value: Int,
    ) : WireEnum {
        // Value 0 is also the identity that the EnumAdapter below receives as the proto3 default.
        AID_STATUS_UNKNOWN(0),
        SUCCESS(1),
        TLV_INCORRECT(2),
        TAG_NOT_FOUND(3),
        LENGTH_INCORRECT(4),
        BOOTLOADER_NOT_SUPPORT(5),
        TAG_NOT_ALLOWED_TO_ACCESS(6),
        TAG_NOT_WRITTEN_CORRECTLY(7),
        INVALID_VALUE(8),
        USER_DEFINED_DATA_NOT_ENALBLED(9),
        TAG_NOT_UPDATED(10),
        UNKNOWN(11),
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Status> =
                object : EnumAdapter<Status>(
                    Status::class,
                    Syntax.PROTO_3,
                    AID_STATUS_UNKNOWN,
                ) {
                    override fun fromValue(value: Int) = Status.fromValue(value)
                }

            /**
             * Any number outside 0..11 returns null. The adapter turns that null into an
             * EnumConstantNotFoundException, which decode catches.
             */
            @JvmStatic
            fun fromValue(value: Int): Status? =
                when (value) {
                    0 -> AID_STATUS_UNKNOWN
                    1 -> SUCCESS
                    2 -> TLV_INCORRECT
                    3 -> TAG_NOT_FOUND
                    4 -> LENGTH_INCORRECT
                    5 -> BOOTLOADER_NOT_SUPPORT
                    6 -> TAG_NOT_ALLOWED_TO_ACCESS
                    7 -> TAG_NOT_WRITTEN_CORRECTLY
                    8 -> INVALID_VALUE
                    9 -> USER_DEFINED_DATA_NOT_ENALBLED
                    10 -> TAG_NOT_UPDATED
                    11 -> UNKNOWN
                    else -> null
                }
        }
    }

    /**
     * The public fields can also be assigned directly, which skips the clearing the setters do.
     * Setting two of them this way makes build() throw.
     */
    class Builder : Message.Builder<AidValue, Builder>() {
        @JvmField
        var status: Status? = null

        @JvmField
        var hexadecimal: String? = null

        @JvmField
        var map_value: AidValueMap? = null

        /**
         * The last setter called wins, and calling a setter with null leaves all three
         * alternatives null.
         */
        fun status(status: Status?): Builder {
            this.status = status
            this.hexadecimal = null
            this.map_value = null
            return this
        }

        fun hexadecimal(hexadecimal: String?): Builder {
            this.hexadecimal = hexadecimal
            this.status = null
            this.map_value = null
            return this
        }

        fun map_value(map_value: AidValueMap?): Builder {
            this.map_value = map_value
            this.status = null
            this.hexadecimal = null
            return this
        }

        override fun build(): AidValue =
            AidValue(
                status = status,
                hexadecimal = hexadecimal,
                map_value = map_value,
                unknownFields = buildUnknownFields(),
            )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AidValue> =
            object : ProtoAdapter<AidValue>(
                FieldEncoding.LENGTH_DELIMITED,
                AidValue::class,
                "type.googleapis.com/AidValue",
                Syntax.PROTO_3,
                null,
                "com/stripe/bbpos/sdk/on_return_read_aid_result.proto",
            ) {
                // Each alternative's size includes its own tag, and a null alternative adds
                // nothing. The unknown bytes are counted exactly as stored.
                override fun encodedSize(value: AidValue): Int {
                    var size = value.unknownFields.size
                    size += Status.ADAPTER.encodedSizeWithTag(1, value.status)
                    size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.hexadecimal)
                    size += AidValueMap.ADAPTER.encodedSizeWithTag(3, value.map_value)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: AidValue) {
                    Status.ADAPTER.encodeWithTag(writer, 1, value.status)
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hexadecimal)
                    AidValueMap.ADAPTER.encodeWithTag(writer, 3, value.map_value)
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer fills its buffer from the end, so fields are written in the
                // opposite order. The output matches the forward encode: tags 1, 2, 3, then the
                // unknown bytes.
                override fun encode(writer: ReverseProtoWriter, value: AidValue) {
                    writer.writeBytes(value.unknownFields)
                    AidValueMap.ADAPTER.encodeWithTag(writer, 3, value.map_value)
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hexadecimal)
                    Status.ADAPTER.encodeWithTag(writer, 1, value.status)
                }

                override fun decode(reader: ProtoReader): AidValue {
                    var status: Status? = null
                    var hexadecimal: String? = null
                    var map_value: AidValueMap? = null
                    // forEachTag returns the bytes of every field recorded through
                    // readUnknownField or addUnknownField during the loop.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 ->
                                try {
                                    status = Status.ADAPTER.decode(reader)
                                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                    // An unrecognised enum number is kept rather than rejected.
                                    // For example, a wire value of 12 leaves status null and
                                    // stores 12 as a varint under tag 1, so re-encoding reproduces
                                    // it.
                                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                                }
                            2 -> hexadecimal = ProtoAdapter.STRING.decode(reader)
                            3 -> map_value = AidValueMap.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // If the input carried more than one alternative, each one was assigned in the
                    // loop, and this construction then fails the at-most-one check.
                    return AidValue(
                        status = status,
                        hexadecimal = hexadecimal,
                        map_value = map_value,
                        unknownFields = unknownFields,
                    )
                }

                // Only the nested map is redacted, through its own adapter. Unknown fields are
                // dropped, while status and hexadecimal are returned unchanged.
                override fun redact(value: AidValue): AidValue =
                    value.copy(
                        map_value = value.map_value?.let(AidValueMap.ADAPTER::redact),
                        unknownFields = ByteString.EMPTY,
                    )
            }

        /**
         * The block configures a fresh Builder, and the oneof rules of its setters and of build()
         * still apply.
         */
        inline fun build(block: Builder.() -> Unit): AidValue = Builder().apply(block).build()
    }
}
