/*
 * Models a small tree of protobuf messages with the Wire runtime: an outer message holding up to
 * two Card messages, where each Card may carry a commodity code string, a FleetData message and an
 * EvCharging message. Each class pairs immutable constructor fields with a mutable Builder, and
 * its companion ADAPTER converts between instances and protobuf bytes. Encoding runs from the
 * outside in: the outer adapter asks Card.ADAPTER for sizes and bytes, and Card.ADAPTER asks
 * FleetData.ADAPTER and EvCharging.ADAPTER in turn. Decoding follows the same path, and bytes
 * under unrecognized tags are kept as unknownFields so a later re-encode writes them back out.
 */
package com.stripe.proto.model.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Immutable message whose two fields share the Card type. Tags 1 and 2 both go through
 * Card.ADAPTER, so either slot uses the same nested layout. Both fields are nullable, and with
 * OMIT_IDENTITY a null value writes nothing, so an instance with neither field set encodes to only
 * its unknownFields bytes.
 */
class LineItemPaymentMethodOptions(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.LineItemPaymentMethodOptions${'$'}Card#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val card: Card? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.model.rest.LineItemPaymentMethodOptions${'$'}Card#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "cardPresent",
    schemaIndex = 1
  )
  val card_present: Card? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<LineItemPaymentMethodOptions, LineItemPaymentMethodOptions.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies both fields and the retained unknown bytes into a fresh Builder, so calling build() on
   * it without changes gives an instance equal to this one. The Card references are shared rather
   * than copied.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.card = card
    builder.card_present = card_present
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Compares unknown bytes first, so two instances with equal cards but different unknown fields
   * are not equal. Nested Cards are compared through Card.equals, which recurses the same way down
   * to FleetData and EvCharging.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LineItemPaymentMethodOptions) return false
    if (unknownFields != other.unknownFields) return false
    if (card != other.card) return false
    if (card_present != other.card_present) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cache field on the Message base, where 0 means not yet computed. If the
    // computed hash is itself 0, it is recomputed on every call and gives the same value each
    // time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in with multiplier 37, and a null field counts as 0. For example, an
      // unknown-bytes hash of 2, a card hash of 3 and a null card_present give (2*37+3)*37+0 =
      // 2849.
      result = result * 37 + (card?.hashCode() ?: 0)
      result = result * 37 + (card_present?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Lists only non-null fields in declaration order and never shows unknownFields. An instance
   * with only card set prints as LineItemPaymentMethodOptions{card=...}, where the dots are the
   * nested Card's own toString. Values are printed as stored, and redact is not applied here.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (card != null) result += """card=$card"""
    if (card_present != null) result += """card_present=$card_present"""
    return result.joinToString(prefix = "LineItemPaymentMethodOptions{", separator = ", ", postfix =
        "}")
  }

  /**
   * Every parameter defaults to the current value, so copy(card = null) clears only card and keeps
   * card_present and the unknown bytes. The adapter's redact uses this to replace fields and drop
   * unknownFields in a single call.
   */
  fun copy(
    card: Card? = this.card,
    card_present: Card? = this.card_present,
    unknownFields: ByteString = this.unknownFields
  ): LineItemPaymentMethodOptions = LineItemPaymentMethodOptions(card, card_present, unknownFields)

  class Builder : Message.Builder<LineItemPaymentMethodOptions, Builder>() {
    @JvmField
    var card: Card? = null

    @JvmField
    var card_present: Card? = null

    fun card(card: Card?): Builder {
      this.card = card
      return this
    }

    fun card_present(card_present: Card?): Builder {
      this.card_present = card_present
      return this
    }

    // Creates the immutable message from the current field values plus any unknown bytes added to
    // this builder, such as those that newBuilder copied in.
    override fun build(): LineItemPaymentMethodOptions = LineItemPaymentMethodOptions(
      card, card_present,
        buildUnknownFields())}

  /**
   * Message carried under both outer slots. commodity_code uses the STRING_VALUE wrapper adapter,
   * so it is written as a nested wrapper message whenever it is non-null rather than as a bare
   * proto3 string. fleet_data and ev_charging are nested messages that are written only when
   * non-null.
   */
  class Card(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      jsonName = "commodityCode",
      schemaIndex = 0
    )
    val commodity_code: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.stripe.proto.model.rest.LineItemPaymentMethodOptions${'$'}FleetData#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "fleetData",
      schemaIndex = 1
    )
    val fleet_data: FleetData? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.stripe.proto.model.rest.LineItemPaymentMethodOptions${'$'}EvCharging#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "evCharging",
      schemaIndex = 2
    )
    val ev_charging: EvCharging? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<Card, Card.Builder>(ADAPTER, unknownFields) {
    /**
     * Same copy-out as the outer newBuilder: three field references plus the unknown bytes, so an
     * unchanged build() returns an equal Card.
     */
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.commodity_code = commodity_code
      builder.fleet_data = fleet_data
      builder.ev_charging = ev_charging
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * Checks unknown bytes, then commodity_code by string equality, then the nested FleetData and
     * EvCharging through their own equals. The first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Card) return false
      if (unknownFields != other.unknownFields) return false
      if (commodity_code != other.commodity_code) return false
      if (fleet_data != other.fleet_data) return false
      if (ev_charging != other.ev_charging) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        // Uses the same caching as the outer hashCode. With all three fields null, the result is
        // unknownFields.hashCode() multiplied by 37 three times, that is by 50653, in wrapping Int
        // arithmetic.
        result = unknownFields.hashCode()
        result = result * 37 + (commodity_code?.hashCode() ?: 0)
        result = result * 37 + (fleet_data?.hashCode() ?: 0)
        result = result * 37 + (ev_charging?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    /**
     * Skips null fields. A Card with only fleet_data set prints as Card{fleet_data=...}, where the
     * inner text comes from FleetData.toString.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (commodity_code != null) result += """commodity_code=$commodity_code"""
      if (fleet_data != null) result += """fleet_data=$fleet_data"""
      if (ev_charging != null) result += """ev_charging=$ev_charging"""
      return result.joinToString(prefix = "Card{", separator = ", ", postfix = "}")
    }

    /**
     * Keeps every field not named in the call. For example, copy(ev_charging = null) removes only
     * the EvCharging part and keeps the commodity code, the fleet data and the unknown bytes.
     */
    fun copy(
      commodity_code: String? = this.commodity_code,
      fleet_data: FleetData? = this.fleet_data,
      ev_charging: EvCharging? = this.ev_charging,
      unknownFields: ByteString = this.unknownFields
    ): Card = Card(commodity_code, fleet_data, ev_charging, unknownFields)

    /**
     * Builder for Card, filled by Card.newBuilder or the companion build(body). Setting a field to
     * null here means the built Card omits that field on the wire.
     */
    class Builder : Message.Builder<Card, Builder>() {
      @JvmField
      var commodity_code: String? = null

      @JvmField
      var fleet_data: FleetData? = null

      @JvmField
      var ev_charging: EvCharging? = null

      fun commodity_code(commodity_code: String?): Builder {
        this.commodity_code = commodity_code
        return this
      }

      fun fleet_data(fleet_data: FleetData?): Builder {
        this.fleet_data = fleet_data
        return this
      }

      fun ev_charging(ev_charging: EvCharging?): Builder {
        this.ev_charging = ev_charging
        return this
      }

      // Passes the three current values and the collected unknown bytes to the Card constructor.
      override fun build(): Card = Card(
        commodity_code, fleet_data, ev_charging,
          buildUnknownFields())}

    companion object {
      /**
       * Adapter for Card. LENGTH_DELIMITED reflects that a Card is embedded as a length-prefixed
       * nested message. The type URL names the message for Any packing, PROTO_3 sets the syntax
       * rules, and the null identity means an absent Card is represented by null.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Card> = object : ProtoAdapter<Card>(
        FieldEncoding.LENGTH_DELIMITED, 
        Card::class, 
        "type.googleapis.com/com.stripe.proto.model.rest.LineItemPaymentMethodOptions.Card", 
        PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
      ) {
        // Must match both encode methods byte for byte, because the enclosing adapter writes this
        // count as the length prefix in front of the Card body. The count starts from the retained
        // unknown bytes and adds the tag, length and payload of each non-null field. A new field
        // needs matching changes here, in both encoders, in decode and in redact.
        override fun encodedSize(value: Card): Int {
          var size = value.unknownFields.size
          if (value.commodity_code != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1,
              value.commodity_code)
          if (value.fleet_data != null) size += FleetData.ADAPTER.encodedSizeWithTag(2,
              value.fleet_data)
          if (value.ev_charging != null) size += EvCharging.ADAPTER.encodedSizeWithTag(3,
              value.ev_charging)
          return size
        }

        // Writes fields in ascending tag order 1, 2, 3 and puts the unknown bytes last, so
        // re-encoding a decoded Card places any unrecognized fields after the known ones.
        override fun encode(writer: ProtoWriter, value: Card) {
          if (value.commodity_code != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1,
              value.commodity_code)
          if (value.fleet_data != null) FleetData.ADAPTER.encodeWithTag(writer, 2,
              value.fleet_data)
          if (value.ev_charging != null) EvCharging.ADAPTER.encodeWithTag(writer, 3,
              value.ev_charging)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its output from the end backwards, so the steps run in mirror
        // order: unknown bytes first, then tags 3, 2 and 1. The finished bytes therefore come out
        // in the same order as the forward encoder, and each nested length is already known when
        // its prefix is written.
        override fun encode(writer: ReverseProtoWriter, value: Card) {
          writer.writeBytes(value.unknownFields)
          if (value.ev_charging != null) EvCharging.ADAPTER.encodeWithTag(writer, 3,
              value.ev_charging)
          if (value.fleet_data != null) FleetData.ADAPTER.encodeWithTag(writer, 2, value.fleet_data)
          if (value.commodity_code != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1,
              value.commodity_code)
        }

        // Starts every field at null and fills only the tags that appear. forEachTag reads until
        // the end of this message and returns the bytes kept by readUnknownField, which become
        // unknownFields. If a tag appears twice, the later value replaces the earlier one, because
        // each branch assigns rather than merges.
        override fun decode(reader: ProtoReader): Card {
          var commodity_code: String? = null
          var fleet_data: FleetData? = null
          var ev_charging: EvCharging? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> commodity_code = ProtoAdapter.STRING_VALUE.decode(reader)
              2 -> fleet_data = FleetData.ADAPTER.decode(reader)
              3 -> ev_charging = EvCharging.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return Card(
            commodity_code = commodity_code,
            fleet_data = fleet_data,
            ev_charging = ev_charging,
            unknownFields = unknownFields
          )}

        // Returns a copy in which each non-null field has passed through its own adapter's redact
        // and the unknown bytes are dropped, since their content cannot be inspected. Null fields
        // stay null.
        override fun redact(value: Card): Card = value.copy(
          commodity_code = value.commodity_code?.let(ProtoAdapter.STRING_VALUE::redact),
          fleet_data = value.fleet_data?.let(FleetData.ADAPTER::redact),
          ev_charging = value.ev_charging?.let(EvCharging.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )}

      /**
       * Fixed stream version for Java serialization of Card instances.
       */
      private const val serialVersionUID: Long = 0L

      /**
       * Builder DSL: Card.build { commodity_code = "x" } creates a Builder, runs the block on it
       * and returns the built Card. Because the function is inline, the block does not allocate a
       * lambda object.
       */
      inline fun build(body: Builder.() -> Unit): Card = Builder().apply(body).build()
    }
  }

  /**
   * Message of one string and seven Long values, each handled by a wrapper adapter (STRING_VALUE
   * or INT64_VALUE). Null means the field is not sent, while 0L is still written and reads back as
   * 0L rather than null.
   */
  class EvCharging(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      jsonName = "connectorType",
      schemaIndex = 0
    )
    val connector_type: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "maximumPowerDispensedKw",
      schemaIndex = 1
    )
    val maximum_power_dispensed_kw: Long? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "chargingPowerOutputCapacityKw",
      schemaIndex = 2
    )
    val charging_power_output_capacity_kw: Long? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "chargingStartedAt",
      schemaIndex = 3
    )
    val charging_started_at: Long? = null,
    @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "chargingEndedAt",
      schemaIndex = 4
    )
    val charging_ended_at: Long? = null,
    @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "estimatedRangeAdded",
      schemaIndex = 5
    )
    val estimated_range_added: Long? = null,
    @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "estimatedRangeLeft",
      schemaIndex = 6
    )
    val estimated_range_left: Long? = null,
    @field:WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
      jsonName = "carbonFootprintAvoidedGramsCo2",
      schemaIndex = 7
    )
    val carbon_footprint_avoided_grams_co2: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<EvCharging, EvCharging.Builder>(ADAPTER, unknownFields) {
    // Copies all eight fields and the unknown bytes, so a Builder obtained here and built
    // unchanged gives an equal EvCharging.
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.connector_type = connector_type
      builder.maximum_power_dispensed_kw = maximum_power_dispensed_kw
      builder.charging_power_output_capacity_kw = charging_power_output_capacity_kw
      builder.charging_started_at = charging_started_at
      builder.charging_ended_at = charging_ended_at
      builder.estimated_range_added = estimated_range_added
      builder.estimated_range_left = estimated_range_left
      builder.carbon_footprint_avoided_grams_co2 = carbon_footprint_avoided_grams_co2
      builder.addUnknownFields(unknownFields)
      return builder
    }

    // Compares unknown bytes and then all eight fields in tag order, stopping at the first
    // difference. The Long values are compared by value, not by boxed identity.
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is EvCharging) return false
      if (unknownFields != other.unknownFields) return false
      if (connector_type != other.connector_type) return false
      if (maximum_power_dispensed_kw != other.maximum_power_dispensed_kw) return false
      if (charging_power_output_capacity_kw != other.charging_power_output_capacity_kw) return false
      if (charging_started_at != other.charging_started_at) return false
      if (charging_ended_at != other.charging_ended_at) return false
      if (estimated_range_added != other.estimated_range_added) return false
      if (estimated_range_left != other.estimated_range_left) return false
      if (carbon_footprint_avoided_grams_co2 != other.carbon_footprint_avoided_grams_co2) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        // Folds eight fields with multiplier 37 in tag order, so the position of a value matters.
        // If the unknown bytes hashed to 0 and only carbon_footprint_avoided_grams_co2 were set
        // with hash 9, the result would be 9. The same hash in connector_type would instead be
        // multiplied by 37 seven times, with Int overflow wrapping.
        result = unknownFields.hashCode()
        result = result * 37 + (connector_type?.hashCode() ?: 0)
        result = result * 37 + (maximum_power_dispensed_kw?.hashCode() ?: 0)
        result = result * 37 + (charging_power_output_capacity_kw?.hashCode() ?: 0)
        result = result * 37 + (charging_started_at?.hashCode() ?: 0)
        result = result * 37 + (charging_ended_at?.hashCode() ?: 0)
        result = result * 37 + (estimated_range_added?.hashCode() ?: 0)
        result = result * 37 + (estimated_range_left?.hashCode() ?: 0)
        result = result * 37 + (carbon_footprint_avoided_grams_co2?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    // Prints only non-null fields in tag order. For example, connector_type "A" and
    // charging_started_at 5 give EvCharging{connector_type=A, charging_started_at=5}.
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (connector_type != null) result += """connector_type=$connector_type"""
      if (maximum_power_dispensed_kw != null) result += """maximum_power_dispensed_kw=$maximum_power_dispensed_kw"""
      if (charging_power_output_capacity_kw != null) result += """charging_power_output_capacity_kw=$charging_power_output_capacity_kw"""
      if (charging_started_at != null) result += """charging_started_at=$charging_started_at"""
      if (charging_ended_at != null) result += """charging_ended_at=$charging_ended_at"""
      if (estimated_range_added != null) result += """estimated_range_added=$estimated_range_added"""
      if (estimated_range_left != null) result += """estimated_range_left=$estimated_range_left"""
      if (carbon_footprint_avoided_grams_co2 != null) result += """carbon_footprint_avoided_grams_co2=$carbon_footprint_avoided_grams_co2"""
      return result.joinToString(prefix = "EvCharging{", separator = ", ", postfix = "}")
    }

    // Every argument defaults to the current value, so copy(charging_ended_at = 10L) changes only
    // that field and keeps the other seven and the unknown bytes.
    fun copy(
      connector_type: String? = this.connector_type,
      maximum_power_dispensed_kw: Long? = this.maximum_power_dispensed_kw,
      charging_power_output_capacity_kw: Long? = this.charging_power_output_capacity_kw,
      charging_started_at: Long? = this.charging_started_at,
      charging_ended_at: Long? = this.charging_ended_at,
      estimated_range_added: Long? = this.estimated_range_added,
      estimated_range_left: Long? = this.estimated_range_left,
      carbon_footprint_avoided_grams_co2: Long? = this.carbon_footprint_avoided_grams_co2,
      unknownFields: ByteString = this.unknownFields
    ): EvCharging = EvCharging(connector_type, maximum_power_dispensed_kw,
        charging_power_output_capacity_kw, charging_started_at, charging_ended_at,
        estimated_range_added, estimated_range_left, carbon_footprint_avoided_grams_co2,
        unknownFields)

    // Mutable form of EvCharging with one nullable @JvmField per message field. Each field starts
    // as null, so a value that is never set is omitted from the built message's encoding.
    class Builder : Message.Builder<EvCharging, Builder>() {
      @JvmField
      var connector_type: String? = null

      @JvmField
      var maximum_power_dispensed_kw: Long? = null

      @JvmField
      var charging_power_output_capacity_kw: Long? = null

      @JvmField
      var charging_started_at: Long? = null

      @JvmField
      var charging_ended_at: Long? = null

      @JvmField
      var estimated_range_added: Long? = null

      @JvmField
      var estimated_range_left: Long? = null

      @JvmField
      var carbon_footprint_avoided_grams_co2: Long? = null

      fun connector_type(connector_type: String?): Builder {
        this.connector_type = connector_type
        return this
      }

      fun maximum_power_dispensed_kw(maximum_power_dispensed_kw: Long?): Builder {
        this.maximum_power_dispensed_kw = maximum_power_dispensed_kw
        return this
      }

      fun charging_power_output_capacity_kw(charging_power_output_capacity_kw: Long?): Builder {
        this.charging_power_output_capacity_kw = charging_power_output_capacity_kw
        return this
      }

      fun charging_started_at(charging_started_at: Long?): Builder {
        this.charging_started_at = charging_started_at
        return this
      }

      fun charging_ended_at(charging_ended_at: Long?): Builder {
        this.charging_ended_at = charging_ended_at
        return this
      }

      fun estimated_range_added(estimated_range_added: Long?): Builder {
        this.estimated_range_added = estimated_range_added
        return this
      }

      fun estimated_range_left(estimated_range_left: Long?): Builder {
        this.estimated_range_left = estimated_range_left
        return this
      }

      fun carbon_footprint_avoided_grams_co2(carbon_footprint_avoided_grams_co2: Long?): Builder {
        this.carbon_footprint_avoided_grams_co2 = carbon_footprint_avoided_grams_co2
        return this
      }

      // Passes the eight builder values in constructor order, followed by the collected unknown
      // bytes. The order matters because the arguments are positional.
      override fun build(): EvCharging = EvCharging(
        connector_type,
        maximum_power_dispensed_kw,
        charging_power_output_capacity_kw, charging_started_at, charging_ended_at,
        estimated_range_added,
        estimated_range_left, carbon_footprint_avoided_grams_co2,
          buildUnknownFields())}

    companion object {
      /**
       * Adapter for EvCharging, configured like the Card adapter. It is used by Card's adapter for
       * tag 3.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<EvCharging> = object : ProtoAdapter<EvCharging>(
        FieldEncoding.LENGTH_DELIMITED, 
        EvCharging::class, 
        "type.googleapis.com/com.stripe.proto.model.rest.LineItemPaymentMethodOptions.EvCharging", 
        PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
      ) {
        // Each set Long adds its tag key plus a length-prefixed wrapper message around a varint.
        // Negative Longs take the full ten varint bytes inside the wrapper, so they cost more than
        // small positive ones. The total must equal what either encoder writes.
        override fun encodedSize(value: EvCharging): Int {
          var size = value.unknownFields.size
          if (value.connector_type != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1,
              value.connector_type)
          if (value.maximum_power_dispensed_kw != null) size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(2,
              value.maximum_power_dispensed_kw)
          if (value.charging_power_output_capacity_kw != null) size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(3,
              value.charging_power_output_capacity_kw)
          if (value.charging_started_at != null) size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(4,
              value.charging_started_at)
          if (value.charging_ended_at != null) size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(5,
              value.charging_ended_at)
          if (value.estimated_range_added != null) size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(6,
              value.estimated_range_added)
          if (value.estimated_range_left != null) size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(7,
              value.estimated_range_left)
          if (value.carbon_footprint_avoided_grams_co2 != null) size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(8,
              value.carbon_footprint_avoided_grams_co2)
          return size
        }

        // Writes tags 1 through 8 in ascending order, skipping null fields, and appends the
        // unknown bytes at the end.
        override fun encode(writer: ProtoWriter, value: EvCharging) {
          if (value.connector_type != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1,
              value.connector_type)
          if (value.maximum_power_dispensed_kw != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer,
              2, value.maximum_power_dispensed_kw)
          if (value.charging_power_output_capacity_kw != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer,
              3, value.charging_power_output_capacity_kw)
          if (value.charging_started_at != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 4,
              value.charging_started_at)
          if (value.charging_ended_at != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 5,
              value.charging_ended_at)
          if (value.estimated_range_added != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer,
              6, value.estimated_range_added)
          if (value.estimated_range_left != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 7,
              value.estimated_range_left)
          if (value.carbon_footprint_avoided_grams_co2 != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer,
              8, value.carbon_footprint_avoided_grams_co2)
          writer.writeBytes(value.unknownFields)
        }

        // Mirror of the forward encoder for a writer that fills from the end: unknown bytes first,
        // then tags 8 down to 1. The finished layout is the same as the forward one.
        override fun encode(writer: ReverseProtoWriter, value: EvCharging) {
          writer.writeBytes(value.unknownFields)
          if (value.carbon_footprint_avoided_grams_co2 != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer,
              8, value.carbon_footprint_avoided_grams_co2)
          if (value.estimated_range_left != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 7,
              value.estimated_range_left)
          if (value.estimated_range_added != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 6,
              value.estimated_range_added)
          if (value.charging_ended_at != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 5,
              value.charging_ended_at)
          if (value.charging_started_at != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 4,
              value.charging_started_at)
          if (value.charging_power_output_capacity_kw != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer,
              3, value.charging_power_output_capacity_kw)
          if (value.maximum_power_dispensed_kw != null) ProtoAdapter.INT64_VALUE.encodeWithTag(writer,
              2, value.maximum_power_dispensed_kw)
          if (value.connector_type != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1,
              value.connector_type)
        }

        // Every local starts at null, so a field missing from the input stays null in the result.
        // Unrecognized tags go to readUnknownField and come back as unknownFields. A repeated tag
        // keeps its last value.
        override fun decode(reader: ProtoReader): EvCharging {
          var connector_type: String? = null
          var maximum_power_dispensed_kw: Long? = null
          var charging_power_output_capacity_kw: Long? = null
          var charging_started_at: Long? = null
          var charging_ended_at: Long? = null
          var estimated_range_added: Long? = null
          var estimated_range_left: Long? = null
          var carbon_footprint_avoided_grams_co2: Long? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> connector_type = ProtoAdapter.STRING_VALUE.decode(reader)
              2 -> maximum_power_dispensed_kw = ProtoAdapter.INT64_VALUE.decode(reader)
              3 -> charging_power_output_capacity_kw = ProtoAdapter.INT64_VALUE.decode(reader)
              4 -> charging_started_at = ProtoAdapter.INT64_VALUE.decode(reader)
              5 -> charging_ended_at = ProtoAdapter.INT64_VALUE.decode(reader)
              6 -> estimated_range_added = ProtoAdapter.INT64_VALUE.decode(reader)
              7 -> estimated_range_left = ProtoAdapter.INT64_VALUE.decode(reader)
              8 -> carbon_footprint_avoided_grams_co2 = ProtoAdapter.INT64_VALUE.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return EvCharging(
            connector_type = connector_type,
            maximum_power_dispensed_kw = maximum_power_dispensed_kw,
            charging_power_output_capacity_kw = charging_power_output_capacity_kw,
            charging_started_at = charging_started_at,
            charging_ended_at = charging_ended_at,
            estimated_range_added = estimated_range_added,
            estimated_range_left = estimated_range_left,
            carbon_footprint_avoided_grams_co2 = carbon_footprint_avoided_grams_co2,
            unknownFields = unknownFields
          )}

        // Runs each non-null value through the redact of its STRING_VALUE or INT64_VALUE adapter,
        // keeps null fields as null and discards the unknown bytes.
        override fun redact(value: EvCharging): EvCharging = value.copy(
          connector_type = value.connector_type?.let(ProtoAdapter.STRING_VALUE::redact),
          maximum_power_dispensed_kw = value.maximum_power_dispensed_kw?.let(ProtoAdapter.INT64_VALUE::redact),
          charging_power_output_capacity_kw = value.charging_power_output_capacity_kw?.let(ProtoAdapter.INT64_VALUE::redact),
          charging_started_at = value.charging_started_at?.let(ProtoAdapter.INT64_VALUE::redact),
          charging_ended_at = value.charging_ended_at?.let(ProtoAdapter.INT64_VALUE::redact),
          estimated_range_added = value.estimated_range_added?.let(ProtoAdapter.INT64_VALUE::redact),
          estimated_range_left = value.estimated_range_left?.let(ProtoAdapter.INT64_VALUE::redact),
          carbon_footprint_avoided_grams_co2 = value.carbon_footprint_avoided_grams_co2?.let(ProtoAdapter.INT64_VALUE::redact),
          unknownFields = ByteString.EMPTY
        )}

      /**
       * Fixed stream version for Java serialization of EvCharging instances.
       */
      private const val serialVersionUID: Long = 0L

      /**
       * Builder DSL, for example EvCharging.build { charging_started_at = 1L }, which returns the
       * built message.
       */
      inline fun build(body: Builder.() -> Unit): EvCharging = Builder().apply(body).build()
    }
  }

  /**
   * Message of two wrapper-typed strings under tags 1 and 2, embedded in Card under tag 2.
   */
  class FleetData(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      jsonName = "productType",
      schemaIndex = 0
    )
    val product_type: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      jsonName = "serviceType",
      schemaIndex = 1
    )
    val service_type: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<FleetData, FleetData.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies both strings and the unknown bytes into a new Builder, so an unchanged build()
     * returns an equal FleetData.
     */
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.product_type = product_type
      builder.service_type = service_type
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * Compares unknown bytes first, then product_type, then service_type. Any difference returns
     * false.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is FleetData) return false
      if (unknownFields != other.unknownFields) return false
      if (product_type != other.product_type) return false
      if (service_type != other.service_type) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        // Cached like the other hashCode methods. With an unknown-bytes hash of 1, a product_type
        // hash of 2 and a null service_type, the result is (1*37+2)*37 = 1443.
        result = unknownFields.hashCode()
        result = result * 37 + (product_type?.hashCode() ?: 0)
        result = result * 37 + (service_type?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    /**
     * Lists only the non-null strings; with only service_type "S" set the output is
     * FleetData{service_type=S}.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (product_type != null) result += """product_type=$product_type"""
      if (service_type != null) result += """service_type=$service_type"""
      return result.joinToString(prefix = "FleetData{", separator = ", ", postfix = "}")
    }

    /**
     * Defaults keep current values, so copy(product_type = null) keeps service_type and the
     * unknown bytes.
     */
    fun copy(
      product_type: String? = this.product_type,
      service_type: String? = this.service_type,
      unknownFields: ByteString = this.unknownFields
    ): FleetData = FleetData(product_type, service_type, unknownFields)

    /**
     * Mutable form of FleetData that Card callers can fill before passing the result to Card's
     * fleet_data.
     */
    class Builder : Message.Builder<FleetData, Builder>() {
      @JvmField
      var product_type: String? = null

      @JvmField
      var service_type: String? = null

      fun product_type(product_type: String?): Builder {
        this.product_type = product_type
        return this
      }

      fun service_type(service_type: String?): Builder {
        this.service_type = service_type
        return this
      }

      // Builds FleetData from the two strings and the collected unknown bytes.
      override fun build(): FleetData = FleetData(
        product_type, service_type,
          buildUnknownFields())}

    companion object {
      /**
       * Adapter for FleetData, used by Card's adapter for tag 2 and configured like the other
       * adapters in this class.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<FleetData> = object : ProtoAdapter<FleetData>(
        FieldEncoding.LENGTH_DELIMITED, 
        FleetData::class, 
        "type.googleapis.com/com.stripe.proto.model.rest.LineItemPaymentMethodOptions.FleetData", 
        PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
      ) {
        // Adds the tag and the wrapper-message size of each non-null string to the unknown-bytes
        // size. The sum becomes FleetData's length prefix inside Card, so it must match the
        // encoders.
        override fun encodedSize(value: FleetData): Int {
          var size = value.unknownFields.size
          if (value.product_type != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1,
              value.product_type)
          if (value.service_type != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2,
              value.service_type)
          return size
        }

        // Writes tag 1, then tag 2, then the unknown bytes.
        override fun encode(writer: ProtoWriter, value: FleetData) {
          if (value.product_type != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1,
              value.product_type)
          if (value.service_type != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2,
              value.service_type)
          writer.writeBytes(value.unknownFields)
        }

        // Writes in mirror order for the end-first writer: unknown bytes, tag 2, tag 1.
        override fun encode(writer: ReverseProtoWriter, value: FleetData) {
          writer.writeBytes(value.unknownFields)
          if (value.service_type != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2,
              value.service_type)
          if (value.product_type != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1,
              value.product_type)
        }

        // Null-initialized locals are filled per tag, so a missing tag leaves its field null and a
        // repeated tag keeps its last value. Other tags are kept as unknown bytes.
        override fun decode(reader: ProtoReader): FleetData {
          var product_type: String? = null
          var service_type: String? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> product_type = ProtoAdapter.STRING_VALUE.decode(reader)
              2 -> service_type = ProtoAdapter.STRING_VALUE.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return FleetData(
            product_type = product_type,
            service_type = service_type,
            unknownFields = unknownFields
          )}

        // Redacts both strings through STRING_VALUE.redact when present and drops the unknown
        // bytes.
        override fun redact(value: FleetData): FleetData = value.copy(
          product_type = value.product_type?.let(ProtoAdapter.STRING_VALUE::redact),
          service_type = value.service_type?.let(ProtoAdapter.STRING_VALUE::redact),
          unknownFields = ByteString.EMPTY
        )}

      /**
       * Fixed stream version for Java serialization of FleetData instances.
       */
      private const val serialVersionUID: Long = 0L

      /**
       * Builder DSL for FleetData, for example FleetData.build { product_type = "p" }.
       */
      inline fun build(body: Builder.() -> Unit): FleetData = Builder().apply(body).build()
    }
  }

  companion object {
    /**
     * Adapter for the outer message and the entry point for encoding the whole tree. Its sizes and
     * bytes come from Card.ADAPTER, which in turn uses the FleetData and EvCharging adapters.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<LineItemPaymentMethodOptions> = object :
        ProtoAdapter<LineItemPaymentMethodOptions>(
      FieldEncoding.LENGTH_DELIMITED, 
      LineItemPaymentMethodOptions::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.LineItemPaymentMethodOptions", 
      PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      // Sums the retained unknown bytes and the tagged, length-prefixed size of each non-null
      // Card. This total must match what both encode methods produce.
      override fun encodedSize(value: LineItemPaymentMethodOptions): Int {
        var size = value.unknownFields.size
        if (value.card != null) size += Card.ADAPTER.encodedSizeWithTag(1, value.card)
        if (value.card_present != null) size += Card.ADAPTER.encodedSizeWithTag(2,
            value.card_present)
        return size
      }

      // Writes card under tag 1, then card_present under tag 2, then the unknown bytes. A null
      // Card writes nothing.
      override fun encode(writer: ProtoWriter, value: LineItemPaymentMethodOptions) {
        if (value.card != null) Card.ADAPTER.encodeWithTag(writer, 1, value.card)
        if (value.card_present != null) Card.ADAPTER.encodeWithTag(writer, 2, value.card_present)
        writer.writeBytes(value.unknownFields)
      }

      // End-first writer, so the order is reversed to unknown bytes, then tag 2, then tag 1. The
      // resulting bytes have the same layout as the forward encoder's.
      override fun encode(writer: ReverseProtoWriter, value: LineItemPaymentMethodOptions) {
        writer.writeBytes(value.unknownFields)
        if (value.card_present != null) Card.ADAPTER.encodeWithTag(writer, 2, value.card_present)
        if (value.card != null) Card.ADAPTER.encodeWithTag(writer, 1, value.card)
      }

      // Both tags decode with Card.ADAPTER into separate locals. A missing tag leaves its field
      // null, a repeated tag keeps its last Card, and unrecognized tags become unknownFields.
      override fun decode(reader: ProtoReader): LineItemPaymentMethodOptions {
        var card: Card? = null
        var card_present: Card? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> card = Card.ADAPTER.decode(reader)
            2 -> card_present = Card.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LineItemPaymentMethodOptions(
          card = card,
          card_present = card_present,
          unknownFields = unknownFields
        )}

      // Redacts each present Card through Card.ADAPTER.redact, which recurses into FleetData and
      // EvCharging, and drops the outer unknown bytes.
      override fun redact(value: LineItemPaymentMethodOptions): LineItemPaymentMethodOptions =
          value.copy(
        card = value.card?.let(Card.ADAPTER::redact),
        card_present = value.card_present?.let(Card.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed stream version for Java serialization of the outer message.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Builder DSL, for example LineItemPaymentMethodOptions.build { card = someCard }, which
     * creates a Builder, applies the block and builds.
     */
    inline fun build(body: Builder.() -> Unit): LineItemPaymentMethodOptions =
        Builder().apply(body).build()
  }
}
