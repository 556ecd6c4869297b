/*
 * Defines an immutable proto3 message with one enum field, the theme, and the Wire machinery to
 * build, compare, print, encode and decode it. To change a value, call newBuilder() or copy(), or
 * fill a Builder whose build() attaches any unknown fields it has collected. The companion ADAPTER
 * writes field 1 only when the theme is not THEME_UNSPECIFIED. When it reads, it keeps
 * unrecognised tags and unrecognised enum numbers in unknownFields, so they survive a decode and
 * re-encode round trip. Theme has its own EnumAdapter that turns wire integers back into constants
 * through fromValue.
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
import okio.ByteString

public class TerminalAppThemeSettingEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.TerminalAppThemeSettingEvent${'$'}Theme#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val theme: TerminalAppThemeSettingEvent.Theme =
      TerminalAppThemeSettingEvent.Theme.THEME_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TerminalAppThemeSettingEvent, TerminalAppThemeSettingEvent.Builder>(ADAPTER,
    unknownFields) {
  /**
   * Copies the theme and the preserved unknown bytes, so building straight away gives an instance
   * equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.theme = theme
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TerminalAppThemeSettingEvent) return false
    // Unknown bytes take part in equality, so two events with the same theme but different
    // preserved bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (theme != other.theme) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means "not yet computed". A hash that really
    // comes out as 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + theme.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """theme=$theme"""
    return result.joinToString(prefix = "TerminalAppThemeSettingEvent{", separator = ", ", postfix =
        "}")
  }

  /**
   * Reuses the current values for any argument left out. redact relies on this to replace only
   * unknownFields.
   */
  public fun copy(theme: TerminalAppThemeSettingEvent.Theme = this.theme, unknownFields: ByteString
      = this.unknownFields): TerminalAppThemeSettingEvent = TerminalAppThemeSettingEvent(theme,
      unknownFields)

  public class Builder : Message.Builder<TerminalAppThemeSettingEvent, Builder>() {
    // Starts at THEME_UNSPECIFIED, so a Builder built without setting a theme gives a message that
    // encodes no field 1.
    @JvmField
    public var theme: TerminalAppThemeSettingEvent.Theme =
        TerminalAppThemeSettingEvent.Theme.THEME_UNSPECIFIED

    public fun theme(theme: TerminalAppThemeSettingEvent.Theme): Builder = apply {
      this.theme = theme
    }

    public override fun build(): TerminalAppThemeSettingEvent = TerminalAppThemeSettingEvent(theme,
        buildUnknownFields())
  }

  public enum class Theme(
    override val `value`: Int,
  ) : WireEnum {
    /**
     * Value 0 is the proto3 default. It is never written to the wire and is what a missing field
     * decodes to.
     */
    THEME_UNSPECIFIED(0),
    /**
     * Corresponds to a light theme
     */
    THEME_LIGHT(1),
    /**
     * Corresponds to a dark theme
     */
    THEME_DARK(2),
    THEME_SYSTEM(3),
    ;

    public companion object {
      /**
       * THEME_UNSPECIFIED is given as the identity value, the constant proto3 treats as unset.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<TerminalAppThemeSettingEvent.Theme> = object :
          EnumAdapter<TerminalAppThemeSettingEvent.Theme>(
          TerminalAppThemeSettingEvent.Theme::class,
          Syntax.PROTO_3,
          THEME_UNSPECIFIED
      ) {
        protected override fun fromValue(`value`: Int): TerminalAppThemeSettingEvent.Theme?  =
            TerminalAppThemeSettingEvent.Theme.fromValue(value)
      }

      /**
       * Returns null for any number outside 0..3. Through the adapter's fromValue, that null makes
       * decoding throw EnumConstantNotFoundException, which decode catches.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): TerminalAppThemeSettingEvent.Theme? = when (value) {
        0 -> THEME_UNSPECIFIED
        1 -> THEME_LIGHT
        2 -> THEME_DARK
        3 -> THEME_SYSTEM
        else -> null
      }
    }
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<TerminalAppThemeSettingEvent> = object :
        ProtoAdapter<TerminalAppThemeSettingEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      TerminalAppThemeSettingEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.TerminalAppThemeSettingEvent",
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      public override fun encodedSize(`value`: TerminalAppThemeSettingEvent): Int {
        var size = value.unknownFields.size
        // Adds the key and value bytes only for a non-default theme. For example, THEME_DARK adds
        // one key byte for tag 1 and one varint byte for 2, giving 2 bytes plus the unknown-field
        // size.
        if (value.theme != TerminalAppThemeSettingEvent.Theme.THEME_UNSPECIFIED) size +=
            TerminalAppThemeSettingEvent.Theme.ADAPTER.encodedSizeWithTag(1, value.theme)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TerminalAppThemeSettingEvent) {
        if (value.theme != TerminalAppThemeSettingEvent.Theme.THEME_UNSPECIFIED)
            TerminalAppThemeSettingEvent.Theme.ADAPTER.encodeWithTag(writer, 1, value.theme)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`:
          TerminalAppThemeSettingEvent) {
        // ReverseProtoWriter fills its buffer from the end, so the unknown bytes are written first
        // here. They then land after field 1, in the same order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.theme !=
            TerminalAppThemeSettingEvent.Theme.THEME_UNSPECIFIED) TerminalAppThemeSettingEvent.Theme.ADAPTER.encodeWithTag(writer,
            1, value.theme)
      }

      public override fun decode(reader: ProtoReader): TerminalAppThemeSettingEvent {
        var theme: TerminalAppThemeSettingEvent.Theme =
            TerminalAppThemeSettingEvent.Theme.THEME_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last valid value wins.
            1 -> try {
              theme = TerminalAppThemeSettingEvent.Theme.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unrecognised number such as 7 is kept as a varint unknown field under tag 1.
              // The theme keeps its earlier value, which is THEME_UNSPECIFIED if nothing valid
              // came before, and the 7 is written out again on encode.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
          }
        return TerminalAppThemeSettingEvent(
          theme = theme,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped. The theme is kept because no field here is marked for
      // redaction.
      public override fun redact(`value`: TerminalAppThemeSettingEvent): TerminalAppThemeSettingEvent
          = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Runs the block on a fresh Builder and builds it, for Kotlin code that sets fields with DSL
     * syntax.
     */
    public inline fun build(block: Builder.() -> Unit): TerminalAppThemeSettingEvent = Builder().apply(block).build()
  }
}
