/*
 * Holds an immutable proto3 UX settings message with its nested messages and enums, each paired
 * with a Wire ProtoAdapter that converts it to and from protobuf bytes. TtpUxConfig owns an
 * optional TapZoneOverride, an optional ColorScheme and a Theme, and ColorScheme in turn owns up
 * to three ColorOverride values, each a oneof of two ints. Encoding runs top-down: each adapter
 * skips fields at their proto3 identity value, hands nested messages to the child adapter and
 * appends retained unknown bytes. Decoding reads tags in any order into locals that start at
 * identity values. It keeps unrecognised tags and unknown enum numbers as unknownFields, so they
 * survive a decode and re-encode.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * A null tapZoneOverride or colorScheme means absent and is not written. Theme falls back to
 * SYSTEM, which is also what the decoder reports when tag 3 is missing, so SYSTEM and absent look
 * the same on the wire. Instances are immutable, so derive changed ones with copy or newBuilder.
 */
class TtpUxConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}TapZoneOverride#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val tapZoneOverride: TapZoneOverride? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}ColorScheme#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  val colorScheme: ColorScheme? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}Theme#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  val theme: Theme = Theme.SYSTEM,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TtpUxConfig, TtpUxConfig.Builder>(ADAPTER, unknownFields) {
  /**
   * Seeds a Builder with every field and the retained unknown bytes, so newBuilder().build()
   * yields a message equal to this one, unknown fields included.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.tapZoneOverride = tapZoneOverride
    builder.colorScheme = colorScheme
    builder.theme = theme
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TtpUxConfig) return false
    // Unknown bytes take part in equality: two configs with the same known fields but different
    // retained unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (tapZoneOverride != other.tapZoneOverride) return false
    if (colorScheme != other.colorScheme) return false
    if (theme != other.theme) return false
    return true
  }

  override fun hashCode(): Int {
    // Reuses the hash cached in Message's hashCode field, where 0 means not yet computed, so a
    // message whose real hash is 0 recomputes on every call. Each field folds in as result * 37
    // plus the field's hash, with null counting as 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (tapZoneOverride?.hashCode() ?: 0)
      result = result * 37 + (colorScheme?.hashCode() ?: 0)
      result = result * 37 + theme.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null nested messages are left out of the text, while theme is always printed, even at
    // SYSTEM.
    if (tapZoneOverride != null) result += """tapZoneOverride=$tapZoneOverride"""
    if (colorScheme != null) result += """colorScheme=$colorScheme"""
    result += """theme=$theme"""
    return result.joinToString(prefix = "TtpUxConfig{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, unknownFields included; e.g. copy(theme =
   * Theme.DARK) keeps both nested messages and the unknown bytes.
   */
  fun copy(
    tapZoneOverride: TapZoneOverride? = this.tapZoneOverride,
    colorScheme: ColorScheme? = this.colorScheme,
    theme: Theme = this.theme,
    unknownFields: ByteString = this.unknownFields,
  ): TtpUxConfig = TtpUxConfig(tapZoneOverride, colorScheme, theme, unknownFields)

  class Builder : Message.Builder<TtpUxConfig, Builder>() {
    @JvmField
    var tapZoneOverride: TapZoneOverride? = null

    @JvmField
    var colorScheme: ColorScheme? = null

    // Starts at SYSTEM, the same default the message constructor and the decoder use.
    @JvmField
    var theme: Theme = Theme.SYSTEM

    fun tapZoneOverride(tapZoneOverride: TapZoneOverride?): Builder = apply {
      this.tapZoneOverride = tapZoneOverride
    }

    fun colorScheme(colorScheme: ColorScheme?): Builder = apply {
      this.colorScheme = colorScheme
    }

    fun theme(theme: Theme): Builder = apply {
      this.theme = theme
    }

    // Each call makes a new immutable message, so the builder can be changed and built again.
    override fun build(): TtpUxConfig = TtpUxConfig(
      tapZoneOverride = tapZoneOverride,
      colorScheme = colorScheme,
      theme = theme,
      unknownFields = buildUnknownFields(),
    )
  }

  /**
   * Nested message with an Indicator and two float biases. No field is nullable, and each has an
   * identity value (DEFAULT, 0.0f, 0.0f), so a message with all defaults encodes to just its
   * unknown bytes.
   */
  class TapZoneOverride(
    @field:WireField(
      tag = 1,
      adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}Indicator#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    @JvmField
    val indicator: Indicator = Indicator.DEFAULT,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    @JvmField
    val xBias: Float = 0.0f,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    @JvmField
    val yBias: Float = 0.0f,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<TapZoneOverride, TapZoneOverride.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies all three fields and the unknown bytes, so a round trip through the builder changes
     * nothing.
     */
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.indicator = indicator
      builder.xBias = xBias
      builder.yBias = yBias
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TapZoneOverride) return false
      if (unknownFields != other.unknownFields) return false
      if (indicator != other.indicator) return false
      if (xBias != other.xBias) return false
      if (yBias != other.yBias) return false
      return true
    }

    /**
     * Same caching scheme as the parent's hashCode; the floats contribute through Float.hashCode,
     * which is based on their bit pattern.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + indicator.hashCode()
        result = result * 37 + xBias.hashCode()
        result = result * 37 + yBias.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * Unlike the parent, every field is printed, defaults included.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """indicator=$indicator"""
      result += """xBias=$xBias"""
      result += """yBias=$yBias"""
      return result.joinToString(prefix = "TapZoneOverride{", separator = ", ", postfix = "}")
    }

    fun copy(
      indicator: Indicator = this.indicator,
      xBias: Float = this.xBias,
      yBias: Float = this.yBias,
      unknownFields: ByteString = this.unknownFields,
    ): TapZoneOverride = TapZoneOverride(indicator, xBias, yBias, unknownFields)

    /**
     * Starts from the same identity values the decoder uses, so an untouched builder builds a
     * message that encodes to zero bytes.
     */
    class Builder : Message.Builder<TapZoneOverride, Builder>() {
      @JvmField
      var indicator: Indicator = Indicator.DEFAULT

      @JvmField
      var xBias: Float = 0.0f

      @JvmField
      var yBias: Float = 0.0f

      fun indicator(indicator: Indicator): Builder = apply {
        this.indicator = indicator
      }

      fun xBias(xBias: Float): Builder = apply {
        this.xBias = xBias
      }

      fun yBias(yBias: Float): Builder = apply {
        this.yBias = yBias
      }

      override fun build(): TapZoneOverride = TapZoneOverride(
        indicator = indicator,
        xBias = xBias,
        yBias = yBias,
        unknownFields = buildUnknownFields(),
      )
    }

    companion object {
      /**
       * encodedSize, both encode methods and decode must agree on which tags are written and
       * skipped. A parent encoding with ProtoWriter writes this message's length prefix from
       * encodedSize before writing its bytes.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<TapZoneOverride> = object : ProtoAdapter<TapZoneOverride>(
        FieldEncoding.LENGTH_DELIMITED, 
        TapZoneOverride::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.TtpUxConfig.TapZoneOverride", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
      ) {
        // Float.equals compares boxed values, so -0.0f is still written.
        override fun encodedSize(`value`: TapZoneOverride): Int {
          // Worked size: indicator ABOVE adds 2 bytes (key 8, varint 1) and xBias 0.5f adds 5 (key
          // 21 plus four fixed32 bytes). yBias 0.0f adds nothing, so with no unknown bytes the
          // result is 7.
          var size = value.unknownFields.size
          if (value.indicator != Indicator.DEFAULT) size += Indicator.ADAPTER.encodedSizeWithTag(1,
              value.indicator)
          if (!value.xBias.equals(0.0f)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.xBias)
          if (!value.yBias.equals(0.0f)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.yBias)
          return size
        }

        // Writes tags in ascending order and appends the unknown bytes last; the skip conditions
        // mirror encodedSize one for one.
        override fun encode(writer: ProtoWriter, `value`: TapZoneOverride) {
          if (value.indicator != Indicator.DEFAULT) Indicator.ADAPTER.encodeWithTag(writer, 1,
              value.indicator)
          if (!value.xBias.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.xBias)
          if (!value.yBias.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.yBias)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its output from the end backwards. Fields therefore go in
        // descending tag order and the unknown bytes first, and the finished bytes match the
        // forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: TapZoneOverride) {
          writer.writeBytes(value.unknownFields)
          if (!value.yBias.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.yBias)
          if (!value.xBias.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.xBias)
          if (value.indicator != Indicator.DEFAULT) Indicator.ADAPTER.encodeWithTag(writer, 1,
              value.indicator)
        }

        // The locals start at identity values, so a missing tag keeps its default; if a tag
        // repeats, the last value read wins.
        override fun decode(reader: ProtoReader): TapZoneOverride {
          var indicator: Indicator = Indicator.DEFAULT
          var xBias: Float = 0.0f
          var yBias: Float = 0.0f
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // An indicator number outside 0..6 makes the enum adapter throw
              // EnumConstantNotFoundException. Catching it leaves indicator at DEFAULT and stores
              // the number as an unknown varint on tag 1, so re-encoding writes it back; e.g. wire
              // value 9 decodes to DEFAULT plus unknown bytes for tag 1 = 9.
              1 -> try {
                indicator = Indicator.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              2 -> xBias = ProtoAdapter.FLOAT.decode(reader)
              3 -> yBias = ProtoAdapter.FLOAT.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TapZoneOverride(
            indicator = indicator,
            xBias = xBias,
            yBias = yBias,
            unknownFields = unknownFields
          )
        }

        // No field here is marked redacted, so redaction drops only the unknown bytes and keeps
        // indicator and both biases.
        override fun redact(`value`: TapZoneOverride): TapZoneOverride = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Fixed version id used when the message goes through Java serialization.
       */
      private const val serialVersionUID: Long = 0L

      /**
       * Builder DSL; e.g. TapZoneOverride.build { xBias = 0.5f } gives indicator DEFAULT, xBias
       * 0.5f and yBias 0.0f.
       */
      fun build(body: Builder.() -> Unit): TapZoneOverride = Builder().apply(body).build()
    }
  }

  /**
   * Oneof named color, holding colorResource, colorValue or neither. These fields are nullable
   * rather than OMIT_IDENTITY, so a set member is written even when it is 0, which keeps its
   * presence on the wire.
   */
  class ColorOverride(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      oneofName = "color",
      schemaIndex = 0,
    )
    @JvmField
    val colorResource: Int? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      oneofName = "color",
      schemaIndex = 1,
    )
    @JvmField
    val colorValue: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<ColorOverride, ColorOverride.Builder>(ADAPTER, unknownFields) {
    /**
     * The oneof is enforced at construction. The constructor, copy, Builder.build and decode
     * therefore all throw IllegalArgumentException when both ints are non-null.
     */
    init {
      require(countNonNull(colorResource, colorValue) <= 1) {
        "At most one of colorResource, colorValue may be non-null"
      }
    }

    /**
     * Assigns the vars directly rather than through the setters, because each setter clears the
     * other member; the init check already guarantees at most one is set.
     */
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.colorResource = colorResource
      builder.colorValue = colorValue
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ColorOverride) return false
      if (unknownFields != other.unknownFields) return false
      if (colorResource != other.colorResource) return false
      if (colorValue != other.colorValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (colorResource?.hashCode() ?: 0)
        result = result * 37 + (colorValue?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // Only the set member of the oneof is printed; with neither set the text is ColorOverride{}.
      if (colorResource != null) result += """colorResource=$colorResource"""
      if (colorValue != null) result += """colorValue=$colorValue"""
      return result.joinToString(prefix = "ColorOverride{", separator = ", ", postfix = "}")
    }

    /**
     * copy goes through the init check: copy(colorValue = 5) on an instance whose colorResource is
     * set throws, so switching members needs copy(colorResource = null, colorValue = 5).
     */
    fun copy(
      colorResource: Int? = this.colorResource,
      colorValue: Int? = this.colorValue,
      unknownFields: ByteString = this.unknownFields,
    ): ColorOverride = ColorOverride(colorResource, colorValue, unknownFields)

    class Builder : Message.Builder<ColorOverride, Builder>() {
      @JvmField
      var colorResource: Int? = null

      @JvmField
      var colorValue: Int? = null

      // Setting colorResource clears colorValue, and passing null leaves both cleared.
      fun colorResource(colorResource: Int?): Builder = apply {
        this.colorResource = colorResource
        this.colorValue = null
      }

      // Mirror of colorResource(): whichever setter is called last decides which member survives.
      fun colorValue(colorValue: Int?): Builder = apply {
        this.colorValue = colorValue
        this.colorResource = null
      }

      override fun build(): ColorOverride = ColorOverride(
        colorResource = colorResource,
        colorValue = colorValue,
        unknownFields = buildUnknownFields(),
      )
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ColorOverride> = object : ProtoAdapter<ColorOverride>(
        FieldEncoding.LENGTH_DELIMITED, 
        ColorOverride::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.TtpUxConfig.ColorOverride", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
      ) {
        // INT32 encodedSizeWithTag yields 0 for a null value, so only the set member counts. E.g.
        // colorResource 0 costs 2 bytes (key 8, value 0), while colorValue -1 costs 11, since a
        // negative int32 takes a 10-byte varint.
        override fun encodedSize(`value`: ColorOverride): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.colorResource)
          size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.colorValue)
          return size
        }

        // encodeWithTag skips null values, so no explicit checks are needed here; a zero member is
        // still written, because presence matters in a oneof.
        override fun encode(writer: ProtoWriter, `value`: ColorOverride) {
          ProtoAdapter.INT32.encodeWithTag(writer, 1, value.colorResource)
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.colorValue)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse order, tag 2 before tag 1 and unknown bytes first, giving the same final bytes
        // as the forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: ColorOverride) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.colorValue)
          ProtoAdapter.INT32.encodeWithTag(writer, 1, value.colorResource)
        }

        // A repeated tag overwrites the earlier value of the same member. The result passes
        // through the init check, so input carrying both tags throws IllegalArgumentException.
        override fun decode(reader: ProtoReader): ColorOverride {
          var colorResource: Int? = null
          var colorValue: Int? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> colorResource = ProtoAdapter.INT32.decode(reader)
              2 -> colorValue = ProtoAdapter.INT32.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return ColorOverride(
            colorResource = colorResource,
            colorValue = colorValue,
            unknownFields = unknownFields
          )
        }

        // Redaction keeps both color ints and drops only the unknown bytes.
        override fun redact(`value`: ColorOverride): ColorOverride = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      /**
       * E.g. ColorOverride.build { colorValue(5) } goes through the setter, so colorResource stays
       * null.
       */
      fun build(body: Builder.() -> Unit): ColorOverride = Builder().apply(body).build()
    }
  }

  /**
   * Three independent optional ColorOverride slots. A null slot is absent and not written, while a
   * present but empty ColorOverride is still written as its key plus a zero length, 2 bytes.
   */
  class ColorScheme(
    @field:WireField(
      tag = 1,
      adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}ColorOverride#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    @JvmField
    val primaryColorOverride: ColorOverride? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}ColorOverride#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    @JvmField
    val errorColorOverride: ColorOverride? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}ColorOverride#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    @JvmField
    val successColorOverride: ColorOverride? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<ColorScheme, ColorScheme.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.primaryColorOverride = primaryColorOverride
      builder.errorColorOverride = errorColorOverride
      builder.successColorOverride = successColorOverride
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ColorScheme) return false
      if (unknownFields != other.unknownFields) return false
      if (primaryColorOverride != other.primaryColorOverride) return false
      if (errorColorOverride != other.errorColorOverride) return false
      if (successColorOverride != other.successColorOverride) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (primaryColorOverride?.hashCode() ?: 0)
        result = result * 37 + (errorColorOverride?.hashCode() ?: 0)
        result = result * 37 + (successColorOverride?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (primaryColorOverride != null) result += """primaryColorOverride=$primaryColorOverride"""
      if (errorColorOverride != null) result += """errorColorOverride=$errorColorOverride"""
      if (successColorOverride != null) result +=
          """successColorOverride=$successColorOverride"""
      return result.joinToString(prefix = "ColorScheme{", separator = ", ", postfix = "}")
    }

    fun copy(
      primaryColorOverride: ColorOverride? = this.primaryColorOverride,
      errorColorOverride: ColorOverride? = this.errorColorOverride,
      successColorOverride: ColorOverride? = this.successColorOverride,
      unknownFields: ByteString = this.unknownFields,
    ): ColorScheme = ColorScheme(primaryColorOverride, errorColorOverride,
        successColorOverride, unknownFields)

    /**
     * Plain setters with no cross-field rules, since each slot is independent of the others.
     */
    class Builder : Message.Builder<ColorScheme, Builder>() {
      @JvmField
      var primaryColorOverride: ColorOverride? = null

      @JvmField
      var errorColorOverride: ColorOverride? = null

      @JvmField
      var successColorOverride: ColorOverride? = null

      fun primaryColorOverride(primaryColorOverride: ColorOverride?): Builder = apply {
        this.primaryColorOverride = primaryColorOverride
      }

      fun errorColorOverride(errorColorOverride: ColorOverride?): Builder = apply {
        this.errorColorOverride = errorColorOverride
      }

      fun successColorOverride(successColorOverride: ColorOverride?): Builder = apply {
        this.successColorOverride = successColorOverride
      }

      override fun build(): ColorScheme = ColorScheme(
        primaryColorOverride = primaryColorOverride,
        errorColorOverride = errorColorOverride,
        successColorOverride = successColorOverride,
        unknownFields = buildUnknownFields(),
      )
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ColorScheme> = object : ProtoAdapter<ColorScheme>(
        FieldEncoding.LENGTH_DELIMITED, 
        ColorScheme::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.TtpUxConfig.ColorScheme", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
      ) {
        // Each present slot costs key, length prefix and the child's encodedSize. E.g. a
        // primaryColorOverride holding colorResource 0 has a 2-byte body, so that slot adds 4
        // bytes.
        override fun encodedSize(`value`: ColorScheme): Int {
          var size = value.unknownFields.size
          if (value.primaryColorOverride != null) size +=
              ColorOverride.ADAPTER.encodedSizeWithTag(1, value.primaryColorOverride)
          if (value.errorColorOverride != null) size +=
              ColorOverride.ADAPTER.encodedSizeWithTag(2, value.errorColorOverride)
          if (value.successColorOverride != null) size +=
              ColorOverride.ADAPTER.encodedSizeWithTag(3, value.successColorOverride)
          return size
        }

        // Ascending tag order with the unknown bytes last, matching the null checks in encodedSize
        // one for one.
        override fun encode(writer: ProtoWriter, `value`: ColorScheme) {
          if (value.primaryColorOverride != null) ColorOverride.ADAPTER.encodeWithTag(writer, 1,
              value.primaryColorOverride)
          if (value.errorColorOverride != null) ColorOverride.ADAPTER.encodeWithTag(writer, 2,
              value.errorColorOverride)
          if (value.successColorOverride != null) ColorOverride.ADAPTER.encodeWithTag(writer, 3,
              value.successColorOverride)
          writer.writeBytes(value.unknownFields)
        }

        // Descending tag order with the unknown bytes first, so the reverse writer ends up with
        // the same bytes as the forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: ColorScheme) {
          writer.writeBytes(value.unknownFields)
          if (value.successColorOverride != null)
              ColorOverride.ADAPTER.encodeWithTag(writer, 3, value.successColorOverride)
          if (value.errorColorOverride != null)
              ColorOverride.ADAPTER.encodeWithTag(writer, 2, value.errorColorOverride)
          if (value.primaryColorOverride != null)
              ColorOverride.ADAPTER.encodeWithTag(writer, 1, value.primaryColorOverride)
        }

        // Each nested ColorOverride is read by its own adapter over its length-delimited bytes.
        // For a repeated tag the last occurrence wins, and an absent tag leaves the slot null.
        override fun decode(reader: ProtoReader): ColorScheme {
          var primaryColorOverride: ColorOverride? = null
          var errorColorOverride: ColorOverride? = null
          var successColorOverride: ColorOverride? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> primaryColorOverride = ColorOverride.ADAPTER.decode(reader)
              2 -> errorColorOverride = ColorOverride.ADAPTER.decode(reader)
              3 -> successColorOverride = ColorOverride.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return ColorScheme(
            primaryColorOverride = primaryColorOverride,
            errorColorOverride = errorColorOverride,
            successColorOverride = successColorOverride,
            unknownFields = unknownFields
          )
        }

        // Redacts each present override through ColorOverride.ADAPTER, which also clears their
        // unknown bytes, then clears this message's own unknown bytes.
        override fun redact(`value`: ColorScheme): ColorScheme = value.copy(
          primaryColorOverride = value.primaryColorOverride?.let(ColorOverride.ADAPTER::redact),
          errorColorOverride = value.errorColorOverride?.let(ColorOverride.ADAPTER::redact),
          successColorOverride = value.successColorOverride?.let(ColorOverride.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      fun build(body: Builder.() -> Unit): ColorScheme = Builder().apply(body).build()
    }
  }

  /**
   * Wire numbers 0..6, where value is what goes on the wire as a varint. DEFAULT at 0 is the
   * proto3 identity that TapZoneOverride's adapter skips.
   */
  enum class Indicator(
    override val value: Int,
  ) : WireEnum {
    DEFAULT(0),
    ABOVE(1),
    BELOW(2),
    LEFT(3),
    RIGHT(4),
    FRONT(5),
    BEHIND(6),
    ;

    companion object {
      /**
       * EnumAdapter gets DEFAULT as the identity value and maps numbers through fromValue. A null
       * from fromValue makes decode throw EnumConstantNotFoundException, which TapZoneOverride's
       * decode catches.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Indicator> = object : EnumAdapter<Indicator>(Indicator::class,
          PROTO_3, DEFAULT) {
        override fun fromValue(`value`: Int): Indicator? = Indicator.fromValue(value)
      }

      /**
       * Returns null rather than throwing for numbers outside 0..6; e.g. fromValue(7) is null.
       */
      @JvmStatic
      fun fromValue(`value`: Int): Indicator? = when (value) {
        0 -> DEFAULT
        1 -> ABOVE
        2 -> BELOW
        3 -> LEFT
        4 -> RIGHT
        5 -> FRONT
        6 -> BEHIND
        else -> null
      }
    }
  }

  /**
   * Wire numbers 0..2; SYSTEM at 0 is the identity that the parent adapter omits and that the
   * decoder falls back to.
   */
  enum class Theme(
    override val value: Int,
  ) : WireEnum {
    SYSTEM(0),
    LIGHT(1),
    DARK(2),
    ;

    companion object {
      /**
       * Same scheme as Indicator's adapter, with SYSTEM as identity; an unknown number reaches
       * TtpUxConfig's decode as EnumConstantNotFoundException.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Theme> = object : EnumAdapter<Theme>(Theme::class, PROTO_3,
          SYSTEM) {
        override fun fromValue(`value`: Int): Theme? = Theme.fromValue(value)
      }

      /**
       * Numbers outside 0..2 give null; e.g. fromValue(3) is null.
       */
      @JvmStatic
      fun fromValue(`value`: Int): Theme? = when (value) {
        0 -> SYSTEM
        1 -> LIGHT
        2 -> DARK
        else -> null
      }
    }
  }

  companion object {
    /**
     * Top-level adapter that hands nested fields to TapZoneOverride.ADAPTER and
     * ColorScheme.ADAPTER, each written as key, length and body. It writes theme as a varint only
     * when theme is not SYSTEM.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<TtpUxConfig> = object : ProtoAdapter<TtpUxConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      TtpUxConfig::class, 
      "type.googleapis.com/com.stripe.cots.aidlservice.TtpUxConfig", 
      PROTO_3, 
      null, 
      "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
    ) {
      // Worked size: theme DARK alone gives 2 bytes (key 24, varint 2). Adding a TapZoneOverride
      // with only xBias 0.5f adds 1 key byte, 1 length byte and a 5-byte body, for 9 bytes in
      // total.
      override fun encodedSize(`value`: TtpUxConfig): Int {
        var size = value.unknownFields.size
        if (value.tapZoneOverride != null) size +=
            TapZoneOverride.ADAPTER.encodedSizeWithTag(1, value.tapZoneOverride)
        if (value.colorScheme != null) size += ColorScheme.ADAPTER.encodedSizeWithTag(2,
            value.colorScheme)
        if (value.theme != Theme.SYSTEM) size += Theme.ADAPTER.encodedSizeWithTag(3, value.theme)
        return size
      }

      // Field order and skip conditions must stay in step with encodedSize and the reverse encode.
      override fun encode(writer: ProtoWriter, `value`: TtpUxConfig) {
        if (value.tapZoneOverride != null) TapZoneOverride.ADAPTER.encodeWithTag(writer, 1,
            value.tapZoneOverride)
        if (value.colorScheme != null) ColorScheme.ADAPTER.encodeWithTag(writer, 2,
            value.colorScheme)
        if (value.theme != Theme.SYSTEM) Theme.ADAPTER.encodeWithTag(writer, 3, value.theme)
        writer.writeBytes(value.unknownFields)
      }

      // Highest tag first and unknown bytes first, so the reverse writer's finished bytes equal
      // the forward encode's.
      override fun encode(writer: ReverseProtoWriter, `value`: TtpUxConfig) {
        writer.writeBytes(value.unknownFields)
        if (value.theme != Theme.SYSTEM) Theme.ADAPTER.encodeWithTag(writer, 3, value.theme)
        if (value.colorScheme != null) ColorScheme.ADAPTER.encodeWithTag(writer, 2,
            value.colorScheme)
        if (value.tapZoneOverride != null) TapZoneOverride.ADAPTER.encodeWithTag(writer, 1,
            value.tapZoneOverride)
      }

      // Missing tags leave both nested messages null and theme at SYSTEM, so decoding zero bytes
      // gives a config equal to TtpUxConfig().
      override fun decode(reader: ProtoReader): TtpUxConfig {
        var tapZoneOverride: TapZoneOverride? = null
        var colorScheme: ColorScheme? = null
        var theme: Theme = Theme.SYSTEM
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> tapZoneOverride = TapZoneOverride.ADAPTER.decode(reader)
            2 -> colorScheme = ColorScheme.ADAPTER.decode(reader)
            // A theme number outside 0..2 keeps theme at SYSTEM and stores the number under tag 3
            // as an unknown varint. E.g. value 5 decodes to SYSTEM with unknown bytes 24 and 5,
            // which encode later writes back through writeBytes.
            3 -> try {
              theme = Theme.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return TtpUxConfig(
          tapZoneOverride = tapZoneOverride,
          colorScheme = colorScheme,
          theme = theme,
          unknownFields = unknownFields
        )
      }

      // Redacts both nested messages through their own adapters and drops the unknown bytes; theme
      // has no redaction rule and is kept.
      override fun redact(`value`: TtpUxConfig): TtpUxConfig = value.copy(
        tapZoneOverride = value.tapZoneOverride?.let(TapZoneOverride.ADAPTER::redact),
        colorScheme = value.colorScheme?.let(ColorScheme.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * E.g. TtpUxConfig.build { theme = Theme.DARK } returns a config with no nested messages and
     * theme DARK.
     */
    fun build(body: Builder.() -> Unit): TtpUxConfig = Builder().apply(body).build()
  }
}
