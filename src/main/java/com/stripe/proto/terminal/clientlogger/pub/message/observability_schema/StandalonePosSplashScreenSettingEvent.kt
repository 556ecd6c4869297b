/*
 * A proto3 message carries two enum fields, the action behind a splash screen setting change and
 * the new screen timeout, plus any tags it did not recognise as raw unknown bytes. Instances are
 * made directly, through copy, or through the mutable Builder, which newBuilder fills from an
 * existing message. ADAPTER turns messages into protobuf bytes and back. It skips any field that
 * holds its zero-valued default. When decoding, it stores enum numbers it cannot name as unknown
 * fields, so re-encoding keeps them. equals and hashCode take those unknown bytes into account,
 * while toString leaves them out.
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

/**
 * Data payload for an event that contains a settings change to the splash screen of a standalone POS terminal
 *
 * @param action - Action that caused the event
 * @param screen_timeout - New value of the setting
 */
class StandalonePosSplashScreenSettingEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosSplashScreenSettingEvent\$Action#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val action: Action = Action.ACTION_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosSplashScreenSettingEvent\$ScreenTimeout#ADAPTER",
    jsonName = "screenTimeout",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  val screen_timeout: ScreenTimeout = ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StandalonePosSplashScreenSettingEvent, StandalonePosSplashScreenSettingEvent.Builder>(ADAPTER, unknownFields) {
  /**
   * Unknown fields are copied into the builder as well, so calling build() straight away gives a
   * message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.action = action
    builder.screen_timeout = screen_timeout
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields are compared too, so two messages with the same enums but different retained
   * unknown tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StandalonePosSplashScreenSettingEvent) return false
    return unknownFields == other.unknownFields &&
        action == other.action &&
        screen_timeout == other.screen_timeout
  }

  /**
   * The hash is cached in the base class's hashCode slot, and 0 means it has not been computed
   * yet. A hash that really comes out as 0 is therefore recomputed on every call, which is slower
   * but still correct.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + action.hashCode()
      result = result * 37 + screen_timeout.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Only the two enum fields are printed, and unknown fields never appear in the output.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """action=$action"""
    result += """screen_timeout=$screen_timeout"""
    return result.joinToString(prefix = "StandalonePosSplashScreenSettingEvent{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument that is left out keeps this message's value, including its unknown fields.
   */
  fun copy(
    action: Action = this.action,
    screen_timeout: ScreenTimeout = this.screen_timeout,
    unknownFields: ByteString = this.unknownFields,
  ): StandalonePosSplashScreenSettingEvent = StandalonePosSplashScreenSettingEvent(action,
      screen_timeout, unknownFields)

  /**
   * Each constant's value is its protobuf wire number, and ACTION_UNSPECIFIED (0) is the default
   * that encoding leaves out.
   */
  enum class Action(
    override val value: Int,
  ) : WireEnum {
    ACTION_UNSPECIFIED(0),
    ACTION_SCREEN_TIMEOUT_CHANGED(1),
    ACTION_MANUAL_SCREEN_LOCK(2),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Action> = object : EnumAdapter<Action>(
        Action::class,
        Syntax.PROTO_3,
        ACTION_UNSPECIFIED
      ) {
        // The adapter hands lookups to the companion fromValue, so both paths share one mapping. A
        // null result means the number is unknown, a case that decode handles by catching
        // EnumConstantNotFoundException.
        override fun fromValue(value: Int): Action? = Action.fromValue(value)
      }

      /**
       * Numbers outside 0 to 2 give null. For example, 7 → null rather than an exception.
       */
      @JvmStatic
      fun fromValue(value: Int): Action? = when (value) {
        0 -> ACTION_UNSPECIFIED
        1 -> ACTION_SCREEN_TIMEOUT_CHANGED
        2 -> ACTION_MANUAL_SCREEN_LOCK
        else -> null
      }
    }
  }

  /**
   * Screen timeout setting of the splash screen.
   * SCREEN_TIMEOUT_UNSPECIFIED: Default enum value. Unspecified
   * SCREEN_TIMEOUT_ONE_MINUTE: 1 minute
   * SCREEN_TIMEOUT_TWO_MINUTES: 2 minutes
   * SCREEN_TIMEOUT_FIVE_MINUTES: 5 minutes
   * SCREEN_TIMEOUT_TEN_MINUTES: 10 minutes
   * SCREEN_TIMEOUT_NEVER: Never
   */
  enum class ScreenTimeout(
    override val value: Int,
  ) : WireEnum {
    /**
     * The wire numbers are positions, not minutes. SCREEN_TIMEOUT_FIVE_MINUTES is sent as 3 and
     * SCREEN_TIMEOUT_NEVER as 5, so changing these numbers would break compatibility with bytes
     * that were already stored.
     */
    SCREEN_TIMEOUT_UNSPECIFIED(0),
    SCREEN_TIMEOUT_ONE_MINUTE(1),
    SCREEN_TIMEOUT_TWO_MINUTES(2),
    SCREEN_TIMEOUT_FIVE_MINUTES(3),
    SCREEN_TIMEOUT_TEN_MINUTES(4),
    SCREEN_TIMEOUT_NEVER(5),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ScreenTimeout> = object : EnumAdapter<ScreenTimeout>(
        ScreenTimeout::class,
        Syntax.PROTO_3,
        SCREEN_TIMEOUT_UNSPECIFIED
      ) {
        override fun fromValue(value: Int): ScreenTimeout? = ScreenTimeout.fromValue(value)
      }

      /**
       * Numbers outside 0 to 5 give null. For example, 9 → null.
       */
      @JvmStatic
      fun fromValue(value: Int): ScreenTimeout? = when (value) {
        0 -> SCREEN_TIMEOUT_UNSPECIFIED
        1 -> SCREEN_TIMEOUT_ONE_MINUTE
        2 -> SCREEN_TIMEOUT_TWO_MINUTES
        3 -> SCREEN_TIMEOUT_FIVE_MINUTES
        4 -> SCREEN_TIMEOUT_TEN_MINUTES
        5 -> SCREEN_TIMEOUT_NEVER
        else -> null
      }
    }
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<StandalonePosSplashScreenSettingEvent> = object : ProtoAdapter<StandalonePosSplashScreenSettingEvent>(
      FieldEncoding.LENGTH_DELIMITED,
      StandalonePosSplashScreenSettingEvent::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.StandalonePosSplashScreenSettingEvent",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // The result must count exactly the bytes that encode writes. For example, action =
      // ACTION_MANUAL_SCREEN_LOCK, an unspecified timeout and no unknown fields gives one key byte
      // for tag 1 and one varint byte for value 2, which is 2 bytes in total.
      override fun encodedSize(value: StandalonePosSplashScreenSettingEvent): Int {
        var size = value.unknownFields.size
        if (value.action != StandalonePosSplashScreenSettingEvent.Action.ACTION_UNSPECIFIED) size +=
            StandalonePosSplashScreenSettingEvent.Action.ADAPTER.encodedSizeWithTag(1, value.action)
        // This check for the default must match the ones in both encode overrides, or the size and
        // the written bytes would disagree.
        if (value.screen_timeout != StandalonePosSplashScreenSettingEvent.ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED)
            size +=
            StandalonePosSplashScreenSettingEvent.ScreenTimeout.ADAPTER.encodedSizeWithTag(2, value.screen_timeout)
        return size
      }

      // Fields are written in tag order, 1 then 2, and the retained unknown bytes go last.
      override fun encode(writer: ProtoWriter, value: StandalonePosSplashScreenSettingEvent) {
        if (value.action != StandalonePosSplashScreenSettingEvent.Action.ACTION_UNSPECIFIED) StandalonePosSplashScreenSettingEvent.Action.ADAPTER.encodeWithTag(writer,
            1, value.action)
        if (value.screen_timeout != StandalonePosSplashScreenSettingEvent.ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED)
            StandalonePosSplashScreenSettingEvent.ScreenTimeout.ADAPTER.encodeWithTag(writer, 2, value.screen_timeout)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the steps run backwards: unknown bytes, then tag
      // 2, then tag 1. This gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: StandalonePosSplashScreenSettingEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.screen_timeout != StandalonePosSplashScreenSettingEvent.ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED)
            StandalonePosSplashScreenSettingEvent.ScreenTimeout.ADAPTER.encodeWithTag(writer, 2, value.screen_timeout)
        if (value.action != StandalonePosSplashScreenSettingEvent.Action.ACTION_UNSPECIFIED) StandalonePosSplashScreenSettingEvent.Action.ADAPTER.encodeWithTag(writer,
            1, value.action)
      }

      // Both fields start at their defaults, so a tag that is missing decodes as UNSPECIFIED. If a
      // tag appears more than once, the last value read wins.
      override fun decode(reader: ProtoReader): StandalonePosSplashScreenSettingEvent {
        var action: StandalonePosSplashScreenSettingEvent.Action = StandalonePosSplashScreenSettingEvent.Action.ACTION_UNSPECIFIED
        var screen_timeout: StandalonePosSplashScreenSettingEvent.ScreenTimeout = StandalonePosSplashScreenSettingEvent.ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED
        // forEachTag returns the unknown fields gathered during the loop. Any tag other than 1 or
        // 2 is read into them rather than thrown away.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unknown enum number leaves action at its current value and is stored as a varint
            // unknown field under tag 1. For example, a wire value of 4 keeps action =
            // ACTION_UNSPECIFIED and 4 is re-emitted on encode.
            1 -> try {
              action = StandalonePosSplashScreenSettingEvent.Action.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // The same rule holds for tag 2. For example, a value of 8 leaves screen_timeout
            // unchanged and is kept as an unknown varint.
            2 -> try {
              screen_timeout = StandalonePosSplashScreenSettingEvent.ScreenTimeout.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return StandalonePosSplashScreenSettingEvent(
          action = action,
          screen_timeout = screen_timeout,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are removed, and both enum values stay as they are.
      override fun redact(value: StandalonePosSplashScreenSettingEvent): StandalonePosSplashScreenSettingEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * The block sets Builder properties before build() runs, for example build { action =
     * Action.ACTION_MANUAL_SCREEN_LOCK }.
     */
    inline fun build(block: Builder.() -> Unit): StandalonePosSplashScreenSettingEvent = Builder().apply(block).build()
  }

  /**
   * The builder is mutable and each setter returns the same instance, so calls can be chained.
   * Fields it does not set keep their UNSPECIFIED defaults.
   */
  class Builder : Message.Builder<StandalonePosSplashScreenSettingEvent, Builder>() {
    @JvmField
    var action: StandalonePosSplashScreenSettingEvent.Action = StandalonePosSplashScreenSettingEvent.Action.ACTION_UNSPECIFIED

    @JvmField
    var screen_timeout: StandalonePosSplashScreenSettingEvent.ScreenTimeout = StandalonePosSplashScreenSettingEvent.ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED

    /**
     * @param action - Action that caused the event
     */
    fun action(action: StandalonePosSplashScreenSettingEvent.Action) = apply {
      this.action = action
    }

    /**
     * @param screen_timeout - New value of the setting
     */
    fun screen_timeout(screen_timeout: StandalonePosSplashScreenSettingEvent.ScreenTimeout) =
        apply {
          this.screen_timeout = screen_timeout
        }

    /**
     * buildUnknownFields returns whatever was added through addUnknownFields, for example by
     * newBuilder, and the result is empty if nothing was added.
     */
    override fun build(): StandalonePosSplashScreenSettingEvent = StandalonePosSplashScreenSettingEvent(
      action = action,
      screen_timeout = screen_timeout,
      unknownFields = buildUnknownFields()
    )
  }
}
