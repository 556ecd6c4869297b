/*
 * Holds seven boolean network-capability flags as an immutable proto3 message and converts it to
 * and from protobuf bytes through the companion ADAPTER, which is handed to the Message superclass
 * at construction. Instances come from the constructor, from copy, or from Builder, whose build
 * passes the flags plus any buffered unknown fields to the constructor; newBuilder goes the other
 * way. Every flag defaults to false, and false flags are not encoded, so a decoded message cannot
 * tell an absent flag from one set to false. Bytes for tags other than 1 to 7 are kept in
 * unknownFields and written back on encode, but redact drops them.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * OMIT_IDENTITY on each field makes false count as unset, so decoding an empty payload gives all
 * seven flags false. unknownFields carries bytes for tags this class does not know, so they
 * survive a decode-then-encode round trip.
 */
public class NetworkCapabilitiesChanged(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "hasInternet",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val has_internet: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isValidated",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  public val is_validated: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isCaptivePortal",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  public val is_captive_portal: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isNotSuspended",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  @JvmField
  public val is_not_suspended: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isNotCongested",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  @JvmField
  public val is_not_congested: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isNotRoaming",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  @JvmField
  public val is_not_roaming: Boolean = false,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isNotMetered",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  @JvmField
  public val is_not_metered: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NetworkCapabilitiesChanged, NetworkCapabilitiesChanged.Builder>(ADAPTER, unknownFields) {
  // Copies every flag and the unknown-field bytes into a fresh Builder, so building it unchanged
  // yields a message equal to this one.
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.has_internet = has_internet
    builder.is_validated = is_validated
    builder.is_captive_portal = is_captive_portal
    builder.is_not_suspended = is_not_suspended
    builder.is_not_congested = is_not_congested
    builder.is_not_roaming = is_not_roaming
    builder.is_not_metered = is_not_metered
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Unknown-field bytes are compared as well as the flags, so two messages with the same flags but
  // different unknown bytes are not equal.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NetworkCapabilitiesChanged) return false
    if (unknownFields != other.unknownFields) return false
    if (has_internet != other.has_internet) return false
    if (is_validated != other.is_validated) return false
    if (is_captive_portal != other.is_captive_portal) return false
    if (is_not_suspended != other.is_not_suspended) return false
    if (is_not_congested != other.is_not_congested) return false
    if (is_not_roaming != other.is_not_roaming) return false
    if (is_not_metered != other.is_not_metered) return false
    return true
  }

  // Caches the value in the hashCode field inherited from Message; zero means not yet computed, so
  // a message whose hash really is zero is recomputed each call, with the same result. Starting
  // from the unknown bytes' hash, each flag is folded in as result * 37 + flag hash, and Int
  // overflow simply wraps.
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + has_internet.hashCode()
      result = result * 37 + is_validated.hashCode()
      result = result * 37 + is_captive_portal.hashCode()
      result = result * 37 + is_not_suspended.hashCode()
      result = result * 37 + is_not_congested.hashCode()
      result = result * 37 + is_not_roaming.hashCode()
      result = result * 37 + is_not_metered.hashCode()
      hashCode = result
    }
    return result
  }

  // Prints every flag, false ones included, but leaves out unknownFields; a message with only
  // has_internet true starts NetworkCapabilitiesChanged{has_internet=true, is_validated=false.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """has_internet=$has_internet"""
    result += """is_validated=$is_validated"""
    result += """is_captive_portal=$is_captive_portal"""
    result += """is_not_suspended=$is_not_suspended"""
    result += """is_not_congested=$is_not_congested"""
    result += """is_not_roaming=$is_not_roaming"""
    result += """is_not_metered=$is_not_metered"""
    return result.joinToString(prefix = "NetworkCapabilitiesChanged{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to this message's current value, so copy(is_validated = true) changes
  // only that flag and keeps the unknown bytes, leaving the original untouched.
  public fun copy(
    has_internet: Boolean = this.has_internet,
    is_validated: Boolean = this.is_validated,
    is_captive_portal: Boolean = this.is_captive_portal,
    is_not_suspended: Boolean = this.is_not_suspended,
    is_not_congested: Boolean = this.is_not_congested,
    is_not_roaming: Boolean = this.is_not_roaming,
    is_not_metered: Boolean = this.is_not_metered,
    unknownFields: ByteString = this.unknownFields,
  ): NetworkCapabilitiesChanged = NetworkCapabilitiesChanged(has_internet, is_validated, is_captive_portal,
      is_not_suspended, is_not_congested, is_not_roaming, is_not_metered, unknownFields)

  // Mutable counterpart for assembling a message step by step; fields start false like the message
  // defaults, and each setter returns the same builder so calls can be chained.
  public class Builder : Message.Builder<NetworkCapabilitiesChanged, Builder>() {
    @JvmField
    public var has_internet: Boolean = false

    @JvmField
    public var is_validated: Boolean = false

    @JvmField
    public var is_captive_portal: Boolean = false

    @JvmField
    public var is_not_suspended: Boolean = false

    @JvmField
    public var is_not_congested: Boolean = false

    @JvmField
    public var is_not_roaming: Boolean = false

    @JvmField
    public var is_not_metered: Boolean = false

    public fun has_internet(has_internet: Boolean): Builder {
      this.has_internet = has_internet
      return this
    }

    public fun is_validated(is_validated: Boolean): Builder {
      this.is_validated = is_validated
      return this
    }

    public fun is_captive_portal(is_captive_portal: Boolean): Builder {
      this.is_captive_portal = is_captive_portal
      return this
    }

    public fun is_not_suspended(is_not_suspended: Boolean): Builder {
      this.is_not_suspended = is_not_suspended
      return this
    }

    public fun is_not_congested(is_not_congested: Boolean): Builder {
      this.is_not_congested = is_not_congested
      return this
    }

    public fun is_not_roaming(is_not_roaming: Boolean): Builder {
      this.is_not_roaming = is_not_roaming
      return this
    }

    public fun is_not_metered(is_not_metered: Boolean): Builder {
      this.is_not_metered = is_not_metered
      return this
    }

    // Reads the field values at call time, so the builder can be changed and built again;
    // buildUnknownFields supplies bytes added through addUnknownFields, such as those copied in by
    // newBuilder.
    public override fun build(): NetworkCapabilitiesChanged = NetworkCapabilitiesChanged(has_internet, is_validated,
        is_captive_portal, is_not_suspended, is_not_congested, is_not_roaming, is_not_metered, buildUnknownFields())
  }

  public companion object {
    /**
     * LENGTH_DELIMITED means the message is written as a length-prefixed byte run when nested in
     * another message; the type URL and PROTO_3 identify the schema, and the last argument names
     * the source .proto file.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<NetworkCapabilitiesChanged> = object :
        ProtoAdapter<NetworkCapabilitiesChanged>(
      FieldEncoding.LENGTH_DELIMITED, 
      NetworkCapabilitiesChanged::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.NetworkCapabilitiesChanged", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
    ) {
      // Must agree exactly with both encode methods: it counts the unknown bytes and, only for
      // true flags, the tagged size. Each true flag costs two bytes, one key byte for tags 1 to 7
      // and one varint byte for the value, so three true flags and no unknown fields give 6.
      public override fun encodedSize(`value`: NetworkCapabilitiesChanged): Int {
        var size = value.unknownFields.size
        if (value.has_internet != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_internet)
        if (value.is_validated != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_validated)
        if (value.is_captive_portal != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_captive_portal)
        if (value.is_not_suspended != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_not_suspended)
        if (value.is_not_congested != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_not_congested)
        if (value.is_not_roaming != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_not_roaming)
        if (value.is_not_metered != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_not_metered)
        return size
      }

      // Writes the true flags in ascending tag order and then appends the unknown bytes unchanged;
      // false flags write nothing, matching encodedSize.
      public override fun encode(writer: ProtoWriter, `value`: NetworkCapabilitiesChanged) {
        if (value.has_internet != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_internet)
        if (value.is_validated != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_validated)
        if (value.is_captive_portal != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_captive_portal)
        if (value.is_not_suspended != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_not_suspended)
        if (value.is_not_congested != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_not_congested)
        if (value.is_not_roaming != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_not_roaming)
        if (value.is_not_metered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_not_metered)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end, so the steps run opposite to the forward
      // encode, unknown bytes first and then tags 7 down to 1, which leaves the bytes in the same
      // order as the forward path.
      public override fun encode(writer: ReverseProtoWriter, `value`: NetworkCapabilitiesChanged) {
        writer.writeBytes(value.unknownFields)
        if (value.is_not_metered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_not_metered)
        if (value.is_not_roaming != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_not_roaming)
        if (value.is_not_congested != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_not_congested)
        if (value.is_not_suspended != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_not_suspended)
        if (value.is_captive_portal != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_captive_portal)
        if (value.is_validated != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_validated)
        if (value.has_internet != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_internet)
      }

      // Every flag starts false so tags missing from the input keep the default. forEachTag reads
      // until the message ends and returns the bytes gathered by readUnknownField; if a tag
      // repeats, the later value wins because each case just overwrites the local.
      public override fun decode(reader: ProtoReader): NetworkCapabilitiesChanged {
        var has_internet: Boolean = false
        var is_validated: Boolean = false
        var is_captive_portal: Boolean = false
        var is_not_suspended: Boolean = false
        var is_not_congested: Boolean = false
        var is_not_roaming: Boolean = false
        var is_not_metered: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> has_internet = ProtoAdapter.BOOL.decode(reader)
            2 -> is_validated = ProtoAdapter.BOOL.decode(reader)
            3 -> is_captive_portal = ProtoAdapter.BOOL.decode(reader)
            4 -> is_not_suspended = ProtoAdapter.BOOL.decode(reader)
            5 -> is_not_congested = ProtoAdapter.BOOL.decode(reader)
            6 -> is_not_roaming = ProtoAdapter.BOOL.decode(reader)
            7 -> is_not_metered = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NetworkCapabilitiesChanged(has_internet, is_validated, is_captive_portal, is_not_suspended,
            is_not_congested, is_not_roaming, is_not_metered, unknownFields)
      }

      // No flag is cleared, so redaction only discards the unknown bytes.
      public override fun redact(`value`: NetworkCapabilitiesChanged): NetworkCapabilitiesChanged = value.copy(
          unknownFields = ByteString.EMPTY)
    }

    /**
     * Runs body on a fresh Builder and builds it, so build { has_internet = true } gives a message
     * with only that flag true.
     */
    public inline fun build(body: Builder.() -> Unit): NetworkCapabilitiesChanged = Builder().apply(body).build()
  }
}
