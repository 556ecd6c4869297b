/*
 * Holds a proto3 message with a firmware name, a version string and an accessory model enum, plus
 * the Wire adapter that converts it to and from bytes. Instances are immutable: changes go through
 * newBuilder or copy, and the Builder produces a new object. ADAPTER's encode methods write only
 * fields that differ from their defaults, and decode starts from those defaults and overwrites
 * whatever tags appear. Tags the decoder does not recognise, and enum numbers outside
 * AccessoryModel, are kept as unknown-field bytes so a later re-encode can write them back out.
 */
package com.stripe.proto.terminal.terminal.pub.message.core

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
 * Every field defaults to its proto3 identity value (empty string or ACCESSORY_MODEL_UNSPECIFIED),
 * and the adapter never writes a field that holds that value.
 */
class AccessoryFirmwareMetadata(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @kotlin.jvm.JvmField
  val name: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @kotlin.jvm.JvmField
  val version: String = "",
  @field:WireField(
    tag = 3,
    adapter =
      "com.stripe.proto.terminal.terminal.pub.message.core.AccessoryFirmwareMetadata${'$'}AccessoryModel#ADAPTER",
    jsonName = "accessoryModel",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @kotlin.jvm.JvmField
  val accessory_model: AccessoryModel = AccessoryModel.ACCESSORY_MODEL_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AccessoryFirmwareMetadata, AccessoryFirmwareMetadata.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies the three fields and the unknown-field bytes, so building straight from the result
   * gives an equal message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.name = name
    builder.version = version
    builder.accessory_model = accessory_model
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown-field bytes count toward equality, so two messages with the same fields but different
   * unrecognised data are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AccessoryFirmwareMetadata) return false
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (version != other.version) return false
    if (accessory_model != other.accessory_model) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
   * combination that happens to come out as 0 is simply recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + accessory_model.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * String values pass through sanitize before output; the enum prints by its constant name.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """name=${sanitize(name)}"""
    result += """version=${sanitize(version)}"""
    result += """accessory_model=$accessory_model"""
    return result.joinToString(
      prefix = "AccessoryFirmwareMetadata{",
      separator = ", ",
      postfix = "}",
    )
  }

  /**
   * Any argument left out keeps this instance's value, unknown fields included.
   */
  fun copy(
    name: String = this.name,
    version: String = this.version,
    accessory_model: AccessoryModel = this.accessory_model,
    unknownFields: ByteString = this.unknownFields,
  ): AccessoryFirmwareMetadata =
    AccessoryFirmwareMetadata(
      name,
      version,
      accessory_model,
      unknownFields,
    )

  /**
   * Mutable staging area whose defaults match the message's; buildUnknownFields supplies whatever
   * unknown data was added to it.
   */
  class Builder : Message.Builder<AccessoryFirmwareMetadata, Builder>() {
    @kotlin.jvm.JvmField
    var name: String = ""

    @kotlin.jvm.JvmField
    var version: String = ""

    @kotlin.jvm.JvmField
    var accessory_model: AccessoryModel = AccessoryModel.ACCESSORY_MODEL_UNSPECIFIED

    fun name(name: String) = apply { this.name = name }

    fun version(version: String) = apply { this.version = version }

    fun accessory_model(accessory_model: AccessoryModel) = apply { this.accessory_model = accessory_model }

    override fun build(): AccessoryFirmwareMetadata =
      AccessoryFirmwareMetadata(
        name,
        version,
        accessory_model,
        buildUnknownFields(),
      )
  }

  /**
   * A proto3 enum whose wire number is value; number 0 is the default and is never written.
   */
  enum class AccessoryModel(
    override val `value`: Int,
  ) : WireEnum {
    ACCESSORY_MODEL_UNSPECIFIED(0),
    VICTA_FULL_FEATURE_BASE(1),
    ;

    companion object {
      @kotlin.jvm.JvmField
      val ADAPTER: ProtoAdapter<AccessoryModel> = object : EnumAdapter<AccessoryModel>(
          AccessoryModel::class,
          Syntax.PROTO_3,
          ACCESSORY_MODEL_UNSPECIFIED
        ) {
        // Returning null here makes the base adapter throw EnumConstantNotFoundException, which
        // decode catches.
        override fun fromValue(`value`: Int): AccessoryModel? = AccessoryModel.fromValue(value)
      }

      @kotlin.jvm.JvmStatic
      fun fromValue(`value`: Int): AccessoryModel? = when (value) {
        0 -> ACCESSORY_MODEL_UNSPECIFIED
        1 -> VICTA_FULL_FEATURE_BASE
        else -> null
      }
    }
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @kotlin.jvm.JvmField
    val ADAPTER: ProtoAdapter<AccessoryFirmwareMetadata> = object :
        ProtoAdapter<AccessoryFirmwareMetadata>(
      FieldEncoding.LENGTH_DELIMITED,
      AccessoryFirmwareMetadata::class,
      "type.googleapis.com/com.stripe.terminal.terminal.pub.message.core.AccessoryFirmwareMetadata",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/terminal/pub/message/core/terminal_common.proto"
    ) {
      // Must agree with encode. A one-character name like "A" adds 3 bytes: one key byte for tag
      // 1, one length byte and one data byte.
      override fun encodedSize(`value`: AccessoryFirmwareMetadata): Int {
        var size = `value`.unknownFields.size
        if (`value`.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, `value`.name)
        if (`value`.version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, `value`.version)
        if (`value`.accessory_model != AccessoryModel.ACCESSORY_MODEL_UNSPECIFIED) size +=
            AccessoryModel.ADAPTER.encodedSizeWithTag(3, `value`.accessory_model)
        return size
      }

      // Fields are written in ascending tag order, followed by the unknown-field bytes.
      override fun encode(writer: ProtoWriter, `value`: AccessoryFirmwareMetadata) {
        if (`value`.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, `value`.name)
        if (`value`.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, `value`.version)
        if (`value`.accessory_model != AccessoryModel.ACCESSORY_MODEL_UNSPECIFIED) AccessoryModel.ADAPTER.encodeWithTag(writer, 3,
            `value`.accessory_model)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order
      // to the forward encode to produce the same byte layout.
      override fun encode(writer: ReverseProtoWriter, `value`: AccessoryFirmwareMetadata) {
        writer.writeBytes(value.unknownFields)
        if (`value`.accessory_model != AccessoryModel.ACCESSORY_MODEL_UNSPECIFIED) AccessoryModel.ADAPTER.encodeWithTag(writer, 3,
            `value`.accessory_model)
        if (`value`.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, `value`.version)
        if (`value`.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, `value`.name)
      }

      // A repeated tag overwrites the earlier value, so the last occurrence wins.
      override fun decode(reader: ProtoReader): AccessoryFirmwareMetadata {
        var name: String = ""
        var version: String = ""
        var accessory_model: AccessoryModel = AccessoryModel.ACCESSORY_MODEL_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> name = ProtoAdapter.STRING.decode(reader)
            2 -> version = ProtoAdapter.STRING.decode(reader)
            // An unrecognised enum number, for example 5, leaves accessory_model at its default
            // and is stored as an unknown varint under tag 3, so a later re-encode can write it
            // back.
            3 -> try {
              accessory_model = AccessoryModel.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return AccessoryFirmwareMetadata(
          name = name,
          version = version,
          accessory_model = accessory_model,
          unknownFields = unknownFields
        )
      }

      // Keeps every declared field and drops only the unknown-field bytes.
      override fun redact(`value`: AccessoryFirmwareMetadata): AccessoryFirmwareMetadata = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Runs the lambda against a fresh Builder, so any field the lambda does not set keeps its
     * default.
     */
    fun build(body: Builder.() -> Unit): AccessoryFirmwareMetadata {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
