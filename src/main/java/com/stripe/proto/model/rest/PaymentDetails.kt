/*
 * Defines an immutable protocol buffer message tree for fleet payment details. A top-level message
 * holds a list of fleet entries, and each entry may carry fuel brand data, station contact and
 * location data, and a VAT indicator. Each message type has three parts: an immutable value class,
 * a mutable Builder that produces it, and a companion ProtoAdapter that sizes, encodes, decodes
 * and redacts it. Encoding and decoding recurse down the tree because each outer adapter calls the
 * adapters of its nested messages. Every string travels as a nullable wrapper value, so null means
 * absent on the wire, and unrecognised tags are kept in unknownFields and written back out. Fields
 * annotated as redacted are masked in toString and nulled by redact, which also drops unknown
 * bytes at every level.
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
import com.squareup.wire.`internal`.checkElementsNotNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * Top-level message whose only known field is the list of fleet entries. The unknown bytes and
 * ADAPTER are passed to the Message base class, which uses that adapter whenever the message is
 * serialized.
 */
class PaymentDetails(
  fleet_data: List<FleetData> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PaymentDetails, PaymentDetails.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1 is repeated, so each FleetData is written as its own length-delimited record under tag
   * 1. On decode every occurrence is appended in arrival order. An empty list writes no bytes and
   * decodes back to an empty list. The JSON key is fleetData.
   */
  @field:WireField(
    tag = 1,
    label = WireField.Label.REPEATED,
    jsonName = "fleetData",
    schemaIndex = 0,
    adapter = "com.stripe.proto.model.rest.PaymentDetails${'$'}FleetData#ADAPTER"
  )
  /**
   * The stored property is the value that equals, hashCode, toString, newBuilder and the adapter
   * all read; the constructor argument of the same name is only the input to immutableCopyOf,
   * which also receives the field name.
   */
  @JvmField
  val fleet_data: List<FleetData> = immutableCopyOf("fleet_data", fleet_data)

  /**
   * Copies the list and the unknown bytes into a fresh Builder. A caller can then change one field
   * and build again without losing tags this code does not recognise.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.fleet_data = fleet_data
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Two messages are equal only when both the raw unknown bytes and the list match. List equality
   * is ordered, so the same FleetData entries in a different order make the messages unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PaymentDetails) return false
    if (unknownFields != other.unknownFields) return false
    if (fleet_data != other.fleet_data) return false
    return true
  }

  /**
   * The hash is cached in the base class's hashCode field, and 0 is read as not yet computed, so a
   * message whose real hash is 0 recomputes it on each call. With u the unknown-bytes hash and l
   * the list hash, the result is u*37 + l.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fleet_data.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only non-empty fields are listed. A message with no fleet entries prints as PaymentDetails{},
   * and one with entries prints PaymentDetails{fleet_data=[...]}, where each entry uses
   * FleetData's own toString.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (fleet_data.isNotEmpty()) result += """fleet_data=$fleet_data"""
    return result.joinToString(prefix = "PaymentDetails{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this message's current value. For example, copy(fleet_data =
   * emptyList()) clears the list but keeps the unknown bytes, and the result passes through the
   * constructor again.
   */
  fun copy(fleet_data: List<FleetData> = this.fleet_data, unknownFields: ByteString =
      this.unknownFields): PaymentDetails = PaymentDetails(fleet_data, unknownFields)

  /**
   * Mutable staging object for PaymentDetails. Each build() call returns a new message from the
   * builder's current values, so one builder can produce several messages.
   */
  class Builder : Message.Builder<PaymentDetails, Builder>() {
    // Starts as an empty list. Assigning this public field directly skips the null-element check
    // that the setter method below performs.
    @JvmField
    var fleet_data: List<FleetData> = emptyList()

    // checkElementsNotNull throws when any element of the list is null, so a null entry is
    // rejected here before it is stored. The method returns this builder so calls can be chained.
    fun fleet_data(fleet_data: List<FleetData>): Builder {
      checkElementsNotNull(fleet_data)
      this.fleet_data = fleet_data
      return this
    }

    // buildUnknownFields returns the bytes gathered through addUnknownFields, or an empty
    // ByteString when none were added.
    override fun build(): PaymentDetails = PaymentDetails(fleet_data, buildUnknownFields())
  }

  /**
   * One fleet entry with three optional sub-messages on tags 1, 2 and 3. Each is labelled
   * OMIT_IDENTITY, so a null sub-message writes nothing and decodes back as null.
   */
  class FleetData(
    @field:WireField(
      tag = 1,
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "primaryFuelFields",
      schemaIndex = 0,
      adapter = "com.stripe.proto.model.rest.PaymentDetails${'$'}FleetData${'$'}PrimaryFuelFields#ADAPTER"
    )
    @JvmField
    val primary_fuel_fields: PrimaryFuelFields? = null,
    @field:WireField(
      tag = 2,
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
      adapter = "com.stripe.proto.model.rest.PaymentDetails${'$'}FleetData${'$'}Station#ADAPTER"
    )
    @JvmField
    val station: Station? = null,
    @field:WireField(
      tag = 3,
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
      adapter = "com.stripe.proto.model.rest.PaymentDetails${'$'}FleetData${'$'}Vat#ADAPTER"
    )
    @JvmField
    val vat: Vat? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<FleetData, FleetData.Builder>(ADAPTER, unknownFields) {
    /**
     * Carries all three sub-messages and the unknown bytes into the new Builder. The sub-messages
     * are immutable, so the builder and this message can hold the same instances.
     */
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.primary_fuel_fields = primary_fuel_fields
      builder.station = station
      builder.vat = vat
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * Equality checks the unknown bytes and then each sub-message with that sub-message's own
     * equals, so the comparison recurses all the way down to the ServiceLocation strings.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is FleetData) return false
      if (unknownFields != other.unknownFields) return false
      if (primary_fuel_fields != other.primary_fuel_fields) return false
      if (station != other.station) return false
      if (vat != other.vat) return false
      return true
    }

    /**
     * Uses the same caching as PaymentDetails, and a null sub-message contributes 0. With u, p, s
     * and v the hashes of the unknown bytes, fuel fields, station and vat, the value is ((u*37 +
     * p)*37 + s)*37 + v.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (primary_fuel_fields?.hashCode() ?: 0)
        result = result * 37 + (station?.hashCode() ?: 0)
        result = result * 37 + (vat?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    /**
     * Only non-null sub-messages appear, each printed through its own toString, so Station's
     * masking carries through to this output. An entry with only vat set prints as
     * FleetData{vat=Vat{...}}.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (primary_fuel_fields != null) result += """primary_fuel_fields=$primary_fuel_fields"""
      if (station != null) result += """station=$station"""
      if (vat != null) result += """vat=$vat"""
      return result.joinToString(prefix = "FleetData{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this entry's value, so copy(station = null) removes the station
     * and leaves the other two sub-messages and the unknown bytes as they were.
     */
    fun copy(
      primary_fuel_fields: PrimaryFuelFields? = this.primary_fuel_fields,
      station: Station? = this.station,
      vat: Vat? = this.vat,
      unknownFields: ByteString = this.unknownFields
    ): FleetData = FleetData(primary_fuel_fields, station, vat, unknownFields)

    /**
     * Builder whose three fields start as null; each setter also accepts null, which clears that
     * sub-message.
     */
    class Builder : Message.Builder<FleetData, Builder>() {
      @JvmField
      var primary_fuel_fields: PrimaryFuelFields? = null

      @JvmField
      var station: Station? = null

      @JvmField
      var vat: Vat? = null

      fun primary_fuel_fields(primary_fuel_fields: PrimaryFuelFields?): Builder {
        this.primary_fuel_fields = primary_fuel_fields
        return this
      }

      fun station(station: Station?): Builder {
        this.station = station
        return this
      }

      fun vat(vat: Vat?): Builder {
        this.vat = vat
        return this
      }

      // Builds a FleetData from the three staged sub-messages and the gathered unknown bytes.
      override fun build(): FleetData =
          FleetData(primary_fuel_fields, station, vat, buildUnknownFields())
    }

    /**
     * Holds one optional brand on tag 1, carried by the STRING_VALUE wrapper adapter. A null brand
     * is therefore absent on the wire, while an empty string is written as a present value. The
     * brand is not annotated as redacted.
     */
    class PrimaryFuelFields(
      @field:WireField(
        tag = 1,
        schemaIndex = 0,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE"
      )
      @JvmField
      val brand: String? = null,
      unknownFields: ByteString = ByteString.EMPTY
    ) : Message<PrimaryFuelFields, PrimaryFuelFields.Builder>(ADAPTER, unknownFields) {
      /**
       * Copies the brand and the unknown bytes into a new Builder.
       */
      override fun newBuilder(): Builder {
        val builder = Builder()
        builder.brand = brand
        builder.addUnknownFields(unknownFields)
        return builder
      }

      /**
       * Two instances are equal when their unknown bytes match and their brand values match, with
       * two null brands counted as equal.
       */
      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PrimaryFuelFields) return false
        if (unknownFields != other.unknownFields) return false
        if (brand != other.brand) return false
        return true
      }

      /**
       * Cached the same way as the outer messages. With u the unknown-bytes hash and b the brand
       * hash (0 when null), the result is u*37 + b.
       */
      override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (brand?.hashCode() ?: 0)
          hashCode = result
        }
        return result
      }

      /**
       * The brand is printed in full because it carries no redacted flag; with no brand the output
       * is PrimaryFuelFields{}.
       */
      override fun toString(): String {
        val result = mutableListOf<String>()
        if (brand != null) result += """brand=$brand"""
        return result.joinToString(prefix = "PrimaryFuelFields{", separator = ", ", postfix = "}")
      }

      /**
       * Any argument left out keeps this message's value; passing only brand keeps the existing
       * unknown bytes.
       */
      fun copy(brand: String? = this.brand, unknownFields: ByteString = this.unknownFields):
          PrimaryFuelFields = PrimaryFuelFields(brand, unknownFields)

      /**
       * Builder holding the staged brand, which is null until set.
       */
      class Builder : Message.Builder<PrimaryFuelFields, Builder>() {
        @JvmField
        var brand: String? = null

        fun brand(brand: String?): Builder {
          this.brand = brand
          return this
        }

        // Builds from the staged brand and the gathered unknown bytes.
        override fun build(): PrimaryFuelFields = PrimaryFuelFields(brand, buildUnknownFields())
      }

      /**
       * Holds the adapter that sizes, writes, reads and redacts this message; FleetData's adapter
       * calls it for tag 1.
       */
      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PrimaryFuelFields> = object : ProtoAdapter<PrimaryFuelFields>(
          FieldEncoding.LENGTH_DELIMITED, 
          PrimaryFuelFields::class, 
          "type.googleapis.com/com.stripe.proto.model.rest.PaymentDetails.FleetData.PrimaryFuelFields", 
          PROTO_3, 
          null, 
          "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
        ) {
          // The size must match the bytes that encode writes, because outer messages use it as the
          // length prefix. For example, brand "Y" needs 1 tag byte, 1 length byte and 3 bytes for
          // the wrapper's own tagged string, which gives 5 bytes. A null brand adds 0.
          override fun encodedSize(value: PrimaryFuelFields): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.brand)
            return size
          }

          // The forward writer emits the known tag first and appends the unknown bytes last.
          override fun encode(writer: ProtoWriter, value: PrimaryFuelFields) {
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.brand)
            writer.writeBytes(value.unknownFields)
          }

          // ReverseProtoWriter fills its buffer from the end, so writes happen in the opposite
          // order. Writing the unknown bytes first and the tag after produces the same byte layout
          // as the forward encoder.
          override fun encode(writer: ReverseProtoWriter, value: PrimaryFuelFields) {
            writer.writeBytes(value.unknownFields)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.brand)
          }

          // forEachTag reads tags until the message ends and returns whatever readUnknownField
          // collected. If tag 1 appears more than once, the last value replaces the earlier ones.
          override fun decode(reader: ProtoReader): PrimaryFuelFields {
            var brand: String? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> brand = ProtoAdapter.STRING_VALUE.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return PrimaryFuelFields(
              brand = brand,
              unknownFields = unknownFields
            )
          }

          // The brand is not redacted, so it goes through STRING_VALUE's redact rather than being
          // set to null. The unknown bytes are always emptied because their content cannot be
          // inspected.
          override fun redact(value: PrimaryFuelFields): PrimaryFuelFields = value.copy(
            brand = value.brand?.let(ProtoAdapter.STRING_VALUE::redact),
            unknownFields = ByteString.EMPTY
          )
        }

        /**
         * Constant serialization version for the Java-serializable message.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * Builder-lambda shortcut. For example, PrimaryFuelFields.build { brand = "X" } sets the
         * public field and returns the built message.
         */
        fun build(body: Builder.() -> Unit): PrimaryFuelFields = Builder().apply(body).build()
      }
    }

    /**
     * Station data: five wrapped strings on tags 1 to 5 and a nested ServiceLocation on tag 6. The
     * url, phone_number, customer_service_phone_number and additional_contact_info fields are
     * annotated redacted; partner_id_code is not. service_location is not redacted as a whole, but
     * most of its own fields are.
     */
    class Station(
      @field:WireField(
        tag = 1,
        schemaIndex = 0,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        redacted = true
      )
      @JvmField
      val url: String? = null,
      @field:WireField(
        tag = 2,
        jsonName = "phoneNumber",
        schemaIndex = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        redacted = true
      )
      @JvmField
      val phone_number: String? = null,
      @field:WireField(
        tag = 3,
        jsonName = "customerServicePhoneNumber",
        schemaIndex = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        redacted = true
      )
      @JvmField
      val customer_service_phone_number: String? = null,
      @field:WireField(
        tag = 4,
        jsonName = "additionalContactInfo",
        schemaIndex = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
        redacted = true
      )
      @JvmField
      val additional_contact_info: String? = null,
      @field:WireField(
        tag = 5,
        jsonName = "partnerIdCode",
        schemaIndex = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE"
      )
      @JvmField
      val partner_id_code: String? = null,
      @field:WireField(
        tag = 6,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "serviceLocation",
        schemaIndex = 5,
        adapter = "com.stripe.proto.model.rest.PaymentDetails${'$'}FleetData${'$'}Station${'$'}ServiceLocation#ADAPTER"
      )
      @JvmField
      val service_location: ServiceLocation? = null,
      unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Station, Station.Builder>(ADAPTER, unknownFields) {
      // Copies all six fields and the unknown bytes into a new Builder.
      override fun newBuilder(): Builder {
        val builder = Builder()
        builder.url = url
        builder.phone_number = phone_number
        builder.customer_service_phone_number = customer_service_phone_number
        builder.additional_contact_info = additional_contact_info
        builder.partner_id_code = partner_id_code
        builder.service_location = service_location
        builder.addUnknownFields(unknownFields)
        return builder
      }

      // Compares the unknown bytes and then the six fields in declaration order; service_location
      // is compared through ServiceLocation's own equals.
      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Station) return false
        if (unknownFields != other.unknownFields) return false
        if (url != other.url) return false
        if (phone_number != other.phone_number) return false
        if (customer_service_phone_number != other.customer_service_phone_number) return false
        if (additional_contact_info != other.additional_contact_info) return false
        if (partner_id_code != other.partner_id_code) return false
        if (service_location != other.service_location) return false
        return true
      }

      // Each null field contributes 0. The hash starts from the unknown-bytes hash, and each of
      // the six fields in turn is added after multiplying the running value by 37.
      override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (url?.hashCode() ?: 0)
          result = result * 37 + (phone_number?.hashCode() ?: 0)
          result = result * 37 + (customer_service_phone_number?.hashCode() ?: 0)
          result = result * 37 + (additional_contact_info?.hashCode() ?: 0)
          result = result * 37 + (partner_id_code?.hashCode() ?: 0)
          result = result * 37 + (service_location?.hashCode() ?: 0)
          hashCode = result
        }
        return result
      }

      // For the four redacted strings, the output shows only that a value is present, printing a
      // fixed mask instead of the value. partner_id_code prints in full, and service_location
      // applies its own masking.
      override fun toString(): String {
        val result = mutableListOf<String>()
        if (url != null) result += """url=██"""
        if (phone_number != null) result += """phone_number=██"""
        if (customer_service_phone_number != null) result +=
            """customer_service_phone_number=██"""
        if (additional_contact_info != null) result += """additional_contact_info=██"""
        if (partner_id_code != null) result += """partner_id_code=$partner_id_code"""
        if (service_location != null) result += """service_location=$service_location"""
        return result.joinToString(prefix = "Station{", separator = ", ", postfix = "}")
      }

      // Any argument left out keeps this station's value; the result passes through the
      // constructor with all seven values.
      fun copy(
        url: String? = this.url,
        phone_number: String? = this.phone_number,
        customer_service_phone_number: String? = this.customer_service_phone_number,
        additional_contact_info: String? = this.additional_contact_info,
        partner_id_code: String? = this.partner_id_code,
        service_location: ServiceLocation? = this.service_location,
        unknownFields: ByteString = this.unknownFields
      ): Station = Station(url, phone_number, customer_service_phone_number,
          additional_contact_info, partner_id_code, service_location, unknownFields)

      // Builder whose six fields start as null; each setter returns this builder so calls can be
      // chained.
      class Builder : Message.Builder<Station, Builder>() {
        @JvmField
        var url: String? = null

        @JvmField
        var phone_number: String? = null

        @JvmField
        var customer_service_phone_number: String? = null

        @JvmField
        var additional_contact_info: String? = null

        @JvmField
        var partner_id_code: String? = null

        @JvmField
        var service_location: ServiceLocation? = null

        fun url(url: String?): Builder {
          this.url = url
          return this
        }

        fun phone_number(phone_number: String?): Builder {
          this.phone_number = phone_number
          return this
        }

        fun customer_service_phone_number(customer_service_phone_number: String?): Builder {
          this.customer_service_phone_number = customer_service_phone_number
          return this
        }

        fun additional_contact_info(additional_contact_info: String?): Builder {
          this.additional_contact_info = additional_contact_info
          return this
        }

        fun partner_id_code(partner_id_code: String?): Builder {
          this.partner_id_code = partner_id_code
          return this
        }

        fun service_location(service_location: ServiceLocation?): Builder {
          this.service_location = service_location
          return this
        }

        // Builds from the six staged fields and the gathered unknown bytes, passing them in
        // declaration order.
        override fun build(): Station = Station(url, phone_number,
            customer_service_phone_number, additional_contact_info, partner_id_code,
            service_location, buildUnknownFields())
      }

      // Address with six wrapped strings on tags 1 to 6. All are annotated redacted except
      // country, which is the only field toString prints and redact keeps.
      class ServiceLocation(
        @field:WireField(
          tag = 1,
          schemaIndex = 0,
          adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
          redacted = true
        )
        @JvmField
        val line1: String? = null,
        @field:WireField(
          tag = 2,
          schemaIndex = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
          redacted = true
        )
        @JvmField
        val line2: String? = null,
        @field:WireField(
          tag = 3,
          schemaIndex = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
          redacted = true
        )
        @JvmField
        val city: String? = null,
        @field:WireField(
          tag = 4,
          schemaIndex = 3,
          adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
          redacted = true
        )
        @JvmField
        val state: String? = null,
        @field:WireField(
          tag = 5,
          jsonName = "postalCode",
          schemaIndex = 4,
          adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
          redacted = true
        )
        @JvmField
        val postal_code: String? = null,
        @field:WireField(
          tag = 6,
          schemaIndex = 5,
          adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE"
        )
        @JvmField
        val country: String? = null,
        unknownFields: ByteString = ByteString.EMPTY
      ) : Message<ServiceLocation, ServiceLocation.Builder>(ADAPTER, unknownFields) {
        // Copies all six address fields and the unknown bytes into a new Builder.
        override fun newBuilder(): Builder {
          val builder = Builder()
          builder.line1 = line1
          builder.line2 = line2
          builder.city = city
          builder.state = state
          builder.postal_code = postal_code
          builder.country = country
          builder.addUnknownFields(unknownFields)
          return builder
        }

        // Two addresses are equal only when the unknown bytes and all six strings match; null
        // equals only null.
        override fun equals(other: Any?): Boolean {
          if (other === this) return true
          if (other !is ServiceLocation) return false
          if (unknownFields != other.unknownFields) return false
          if (line1 != other.line1) return false
          if (line2 != other.line2) return false
          if (city != other.city) return false
          if (state != other.state) return false
          if (postal_code != other.postal_code) return false
          if (country != other.country) return false
          return true
        }

        // Follows the same rule as Station: begin with the unknown-bytes hash, then multiply by 37
        // and add each field's hash, using 0 for null.
        override fun hashCode(): Int {
          var result = hashCode
          if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (line1?.hashCode() ?: 0)
            result = result * 37 + (line2?.hashCode() ?: 0)
            result = result * 37 + (city?.hashCode() ?: 0)
            result = result * 37 + (state?.hashCode() ?: 0)
            result = result * 37 + (postal_code?.hashCode() ?: 0)
            result = result * 37 + (country?.hashCode() ?: 0)
            hashCode = result
          }
          return result
        }

        // For example, an address with only city and country set prints city with the mask and
        // country in full; an address with all fields null prints ServiceLocation{}.
        override fun toString(): String {
          val result = mutableListOf<String>()
          if (line1 != null) result += """line1=██"""
          if (line2 != null) result += """line2=██"""
          if (city != null) result += """city=██"""
          if (state != null) result += """state=██"""
          if (postal_code != null) result += """postal_code=██"""
          if (country != null) result += """country=$country"""
          return result.joinToString(prefix = "ServiceLocation{", separator = ", ", postfix = "}")
        }

        // Any argument left out keeps this address's value; copy(country = null) clears only the
        // country.
        fun copy(
          line1: String? = this.line1,
          line2: String? = this.line2,
          city: String? = this.city,
          state: String? = this.state,
          postal_code: String? = this.postal_code,
          country: String? = this.country,
          unknownFields: ByteString = this.unknownFields
        ): ServiceLocation = ServiceLocation(line1, line2, city, state, postal_code, country,
            unknownFields)

        // Builder holding the six staged address strings, all null until set.
        class Builder : Message.Builder<ServiceLocation, Builder>() {
          @JvmField
          var line1: String? = null

          @JvmField
          var line2: String? = null

          @JvmField
          var city: String? = null

          @JvmField
          var state: String? = null

          @JvmField
          var postal_code: String? = null

          @JvmField
          var country: String? = null

          fun line1(line1: String?): Builder {
            this.line1 = line1
            return this
          }

          fun line2(line2: String?): Builder {
            this.line2 = line2
            return this
          }

          fun city(city: String?): Builder {
            this.city = city
            return this
          }

          fun state(state: String?): Builder {
            this.state = state
            return this
          }

          fun postal_code(postal_code: String?): Builder {
            this.postal_code = postal_code
            return this
          }

          fun country(country: String?): Builder {
            this.country = country
            return this
          }

          // Builds from the six staged strings and the gathered unknown bytes.
          override fun build(): ServiceLocation = ServiceLocation(line1, line2, city, state,
              postal_code, country, buildUnknownFields())
        }

        // Adapter for the address; Station's adapter calls it for tag 6.
        companion object {
          @JvmField
          val ADAPTER: ProtoAdapter<ServiceLocation> = object :
              ProtoAdapter<ServiceLocation>(
            FieldEncoding.LENGTH_DELIMITED, 
            ServiceLocation::class, 
            "type.googleapis.com/com.stripe.proto.model.rest.PaymentDetails.FleetData.Station.ServiceLocation", 
            PROTO_3, 
            null, 
            "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
          ) {
            // Each null field adds 0, so an empty address sizes to just its unknown bytes; each
            // present field adds its tag, length prefix and wrapper bytes.
            override fun encodedSize(value: ServiceLocation): Int {
              var size = value.unknownFields.size
              size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.line1)
              size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.line2)
              size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(3, value.city)
              size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(4, value.state)
              size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(5, value.postal_code)
              size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(6, value.country)
              return size
            }

            // Writes tags 1 to 6 in ascending order, then appends the unknown bytes.
            override fun encode(writer: ProtoWriter, value: ServiceLocation) {
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.line1)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.line2)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.city)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.state)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 5, value.postal_code)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 6, value.country)
              writer.writeBytes(value.unknownFields)
            }

            // Writes the unknown bytes first and the tags from 6 down to 1, so the reverse
            // writer's back-to-front buffer ends up in the same order as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: ServiceLocation) {
              writer.writeBytes(value.unknownFields)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 6, value.country)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 5, value.postal_code)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.state)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.city)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.line2)
              ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.line1)
            }

            // Starts with every field null, so a tag missing from the input stays null. A repeated
            // tag keeps its last value, and any other tag is stored in the unknown bytes.
            override fun decode(reader: ProtoReader): ServiceLocation {
              var line1: String? = null
              var line2: String? = null
              var city: String? = null
              var state: String? = null
              var postal_code: String? = null
              var country: String? = null
              val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                  1 -> line1 = ProtoAdapter.STRING_VALUE.decode(reader)
                  2 -> line2 = ProtoAdapter.STRING_VALUE.decode(reader)
                  3 -> city = ProtoAdapter.STRING_VALUE.decode(reader)
                  4 -> state = ProtoAdapter.STRING_VALUE.decode(reader)
                  5 -> postal_code = ProtoAdapter.STRING_VALUE.decode(reader)
                  6 -> country = ProtoAdapter.STRING_VALUE.decode(reader)
                  else -> reader.readUnknownField(tag)
                }
              }
              return ServiceLocation(
                line1 = line1,
                line2 = line2,
                city = city,
                state = state,
                postal_code = postal_code,
                country = country,
                unknownFields = unknownFields
              )
            }

            // Fields marked as redacted are dropped.
            override fun redact(value: ServiceLocation): ServiceLocation = value.copy(
              line1 = null,
              line2 = null,
              city = null,
              state = null,
              postal_code = null,
              country = value.country?.let(ProtoAdapter.STRING_VALUE::redact),
              unknownFields = ByteString.EMPTY
            )
          }

          /**
           * Constant serialization version for the Java-serializable address.
           */
          private const val serialVersionUID: Long = 0L

          /**
           * Builder-lambda shortcut, for example ServiceLocation.build { city = "X"; country = "Y"
           * }.
           */
          fun build(body: Builder.() -> Unit): ServiceLocation = Builder().apply(body).build()
        }
      }

      // Adapter for Station; FleetData's adapter calls it for tag 2 and delegates tag 6 to
      // ServiceLocation's adapter.
      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Station> = object : ProtoAdapter<Station>(
          FieldEncoding.LENGTH_DELIMITED, 
          Station::class, 
          "type.googleapis.com/com.stripe.proto.model.rest.PaymentDetails.FleetData.Station", 
          PROTO_3, 
          null, 
          "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
        ) {
          // The tag 6 term covers the nested address's full size plus its own tag and length
          // prefix. That nested size comes from the ServiceLocation adapter, so both adapters must
          // agree with their encode methods.
          override fun encodedSize(value: Station): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.url)
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.phone_number)
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(3,
                value.customer_service_phone_number)
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(4, value.additional_contact_info)
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(5, value.partner_id_code)
            size += ServiceLocation.ADAPTER.encodedSizeWithTag(6, value.service_location)
            return size
          }

          // Writes tags 1 to 6 in order, with the nested address written through its own adapter,
          // and appends the unknown bytes last.
          override fun encode(writer: ProtoWriter, value: Station) {
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.url)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.phone_number)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.customer_service_phone_number)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.additional_contact_info)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 5, value.partner_id_code)
            ServiceLocation.ADAPTER.encodeWithTag(writer, 6, value.service_location)
            writer.writeBytes(value.unknownFields)
          }

          // Writes in exact reverse, starting with the unknown bytes and then the address, so the
          // back-to-front buffer yields the forward byte order.
          override fun encode(writer: ReverseProtoWriter, value: Station) {
            writer.writeBytes(value.unknownFields)
            ServiceLocation.ADAPTER.encodeWithTag(writer, 6, value.service_location)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 5, value.partner_id_code)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 4, value.additional_contact_info)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.customer_service_phone_number)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.phone_number)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.url)
          }

          // Decodes the nested address on tag 6 with ServiceLocation's adapter, which reads its
          // own length-delimited block; a second tag 6 replaces the first rather than merging with
          // it.
          override fun decode(reader: ProtoReader): Station {
            var url: String? = null
            var phone_number: String? = null
            var customer_service_phone_number: String? = null
            var additional_contact_info: String? = null
            var partner_id_code: String? = null
            var service_location: ServiceLocation? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> url = ProtoAdapter.STRING_VALUE.decode(reader)
                2 -> phone_number = ProtoAdapter.STRING_VALUE.decode(reader)
                3 -> customer_service_phone_number = ProtoAdapter.STRING_VALUE.decode(reader)
                4 -> additional_contact_info = ProtoAdapter.STRING_VALUE.decode(reader)
                5 -> partner_id_code = ProtoAdapter.STRING_VALUE.decode(reader)
                6 -> service_location = ServiceLocation.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return Station(
              url = url,
              phone_number = phone_number,
              customer_service_phone_number = customer_service_phone_number,
              additional_contact_info = additional_contact_info,
              partner_id_code = partner_id_code,
              service_location = service_location,
              unknownFields = unknownFields
            )
          }

          // Fields marked as redacted are dropped.
          override fun redact(value: Station): Station = value.copy(
            url = null,
            phone_number = null,
            customer_service_phone_number = null,
            additional_contact_info = null,
            partner_id_code = value.partner_id_code?.let(ProtoAdapter.STRING_VALUE::redact),
            service_location = value.service_location?.let(ServiceLocation.ADAPTER::redact),
            unknownFields = ByteString.EMPTY
          )
        }

        /**
         * Constant serialization version for the Java-serializable station.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * Builder-lambda shortcut for building a Station in place.
         */
        fun build(body: Builder.() -> Unit): Station = Builder().apply(body).build()
      }
    }

    /**
     * Holds one optional wrapped string on tag 1. The field carries no redacted flag, so toString
     * prints it and redact keeps it.
     */
    class Vat(
      @field:WireField(
        tag = 1,
        jsonName = "iobIndicator",
        schemaIndex = 0,
        adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE"
      )
      @JvmField
      val iob_indicator: String? = null,
      unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Vat, Vat.Builder>(ADAPTER, unknownFields) {
      /**
       * Copies the indicator and the unknown bytes into a new Builder.
       */
      override fun newBuilder(): Builder {
        val builder = Builder()
        builder.iob_indicator = iob_indicator
        builder.addUnknownFields(unknownFields)
        return builder
      }

      /**
       * Two instances are equal when their unknown bytes and indicators match.
       */
      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Vat) return false
        if (unknownFields != other.unknownFields) return false
        if (iob_indicator != other.iob_indicator) return false
        return true
      }

      /**
       * With u the unknown-bytes hash and i the indicator hash (0 when null), the result is u*37 +
       * i, cached in the base class's field.
       */
      override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (iob_indicator?.hashCode() ?: 0)
          hashCode = result
        }
        return result
      }

      /**
       * The indicator prints in full; with no indicator the output is Vat{}.
       */
      override fun toString(): String {
        val result = mutableListOf<String>()
        if (iob_indicator != null) result += """iob_indicator=$iob_indicator"""
        return result.joinToString(prefix = "Vat{", separator = ", ", postfix = "}")
      }

      /**
       * Any argument left out keeps this message's value.
       */
      fun copy(iob_indicator: String? = this.iob_indicator, unknownFields: ByteString =
          this.unknownFields): Vat = Vat(iob_indicator, unknownFields)

      /**
       * Builder holding the staged indicator, which is null until set.
       */
      class Builder : Message.Builder<Vat, Builder>() {
        @JvmField
        var iob_indicator: String? = null

        fun iob_indicator(iob_indicator: String?): Builder {
          this.iob_indicator = iob_indicator
          return this
        }

        // Builds from the staged indicator and the gathered unknown bytes.
        override fun build(): Vat = Vat(iob_indicator, buildUnknownFields())
      }

      /**
       * Adapter for Vat; FleetData's adapter calls it for tag 3.
       */
      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Vat> = object : ProtoAdapter<Vat>(
          FieldEncoding.LENGTH_DELIMITED, 
          Vat::class, 
          "type.googleapis.com/com.stripe.proto.model.rest.PaymentDetails.FleetData.Vat", 
          PROTO_3, 
          null, 
          "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
        ) {
          // For example, an indicator of "Y" sizes to 5 bytes: 1 tag byte, 1 length byte and 3
          // wrapper bytes. A null indicator sizes to the unknown bytes alone.
          override fun encodedSize(value: Vat): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.iob_indicator)
            return size
          }

          // Writes the tag, then the unknown bytes.
          override fun encode(writer: ProtoWriter, value: Vat) {
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.iob_indicator)
            writer.writeBytes(value.unknownFields)
          }

          // Reverse-order counterpart of the forward encode; the unknown bytes come first so they
          // land last in the buffer.
          override fun encode(writer: ReverseProtoWriter, value: Vat) {
            writer.writeBytes(value.unknownFields)
            ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.iob_indicator)
          }

          // A missing tag 1 leaves the indicator null; a repeated tag 1 keeps the last value read.
          override fun decode(reader: ProtoReader): Vat {
            var iob_indicator: String? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> iob_indicator = ProtoAdapter.STRING_VALUE.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return Vat(
              iob_indicator = iob_indicator,
              unknownFields = unknownFields
            )
          }

          // Keeps the indicator by passing it through STRING_VALUE's redact, and empties the
          // unknown bytes.
          override fun redact(value: Vat): Vat = value.copy(
            iob_indicator = value.iob_indicator?.let(ProtoAdapter.STRING_VALUE::redact),
            unknownFields = ByteString.EMPTY
          )
        }

        /**
         * Constant serialization version for the Java-serializable Vat.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * Builder-lambda shortcut for building a Vat in place.
         */
        fun build(body: Builder.() -> Unit): Vat = Builder().apply(body).build()
      }
    }

    /**
     * Adapter for one fleet entry. It delegates each of its three tags to the matching nested
     * adapter, and PaymentDetails' adapter calls it once per list element.
     */
    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<FleetData> = object : ProtoAdapter<FleetData>(
        FieldEncoding.LENGTH_DELIMITED, 
        FleetData::class, 
        "type.googleapis.com/com.stripe.proto.model.rest.PaymentDetails.FleetData", 
        PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
      ) {
        // For example, an entry holding only a Vat with indicator "Y" sizes to 7 bytes: 1 tag byte
        // and 1 length byte for tag 3, plus the Vat's 5 bytes.
        override fun encodedSize(value: FleetData): Int {
          var size = value.unknownFields.size
          size += PrimaryFuelFields.ADAPTER.encodedSizeWithTag(1, value.primary_fuel_fields)
          size += Station.ADAPTER.encodedSizeWithTag(2, value.station)
          size += Vat.ADAPTER.encodedSizeWithTag(3, value.vat)
          return size
        }

        // Writes tags 1 to 3 through the nested adapters, skipping null sub-messages, then appends
        // the unknown bytes.
        override fun encode(writer: ProtoWriter, value: FleetData) {
          PrimaryFuelFields.ADAPTER.encodeWithTag(writer, 1, value.primary_fuel_fields)
          Station.ADAPTER.encodeWithTag(writer, 2, value.station)
          Vat.ADAPTER.encodeWithTag(writer, 3, value.vat)
          writer.writeBytes(value.unknownFields)
        }

        // Writes the unknown bytes first and then tags 3, 2 and 1, which reproduces the forward
        // order once the reverse buffer is read front to back.
        override fun encode(writer: ReverseProtoWriter, value: FleetData) {
          writer.writeBytes(value.unknownFields)
          Vat.ADAPTER.encodeWithTag(writer, 3, value.vat)
          Station.ADAPTER.encodeWithTag(writer, 2, value.station)
          PrimaryFuelFields.ADAPTER.encodeWithTag(writer, 1, value.primary_fuel_fields)
        }

        // Each sub-message starts null and is set only when its tag appears, with a later
        // occurrence replacing the earlier one.
        override fun decode(reader: ProtoReader): FleetData {
          var primary_fuel_fields: PrimaryFuelFields? = null
          var station: Station? = null
          var vat: Vat? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> primary_fuel_fields = PrimaryFuelFields.ADAPTER.decode(reader)
              2 -> station = Station.ADAPTER.decode(reader)
              3 -> vat = Vat.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return FleetData(
            primary_fuel_fields = primary_fuel_fields,
            station = station,
            vat = vat,
            unknownFields = unknownFields
          )
        }

        // Redacts each present sub-message through its own adapter, recursing to the
        // ServiceLocation strings, leaves null sub-messages null, and empties the unknown bytes.
        override fun redact(value: FleetData): FleetData = value.copy(
          primary_fuel_fields = value.primary_fuel_fields?.let(PrimaryFuelFields.ADAPTER::redact),
          station = value.station?.let(Station.ADAPTER::redact),
          vat = value.vat?.let(Vat.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Constant serialization version for the Java-serializable fleet entry.
       */
      private const val serialVersionUID: Long = 0L

      /**
       * Builder-lambda shortcut for building a FleetData in place.
       */
      fun build(body: Builder.() -> Unit): FleetData = Builder().apply(body).build()
    }
  }

  /**
   * Entry point for serializing the whole tree; the Message base class of PaymentDetails receives
   * this adapter.
   */
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PaymentDetails> = object : ProtoAdapter<PaymentDetails>(
      FieldEncoding.LENGTH_DELIMITED, 
      PaymentDetails::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.PaymentDetails", 
      PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      // asRepeated sums the tagged size of each element. For example, two entries that each hold
      // only a Vat with indicator "Y" take 1 + 1 + 7 = 9 bytes apiece, 18 bytes in total.
      override fun encodedSize(value: PaymentDetails): Int {
        var size = value.unknownFields.size
        size += FleetData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.fleet_data)
        return size
      }

      // Writes every list element under tag 1 in list order, then the unknown bytes.
      override fun encode(writer: ProtoWriter, value: PaymentDetails) {
        FleetData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.fleet_data)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the unknown bytes first, and the repeated adapter handles the list so that its
      // elements come out in list order in the final bytes.
      override fun encode(writer: ReverseProtoWriter, value: PaymentDetails) {
        writer.writeBytes(value.unknownFields)
        FleetData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.fleet_data)
      }

      // Collects entries into a mutable list in the order their tags arrive; the constructor then
      // stores that list through immutableCopyOf.
      override fun decode(reader: ProtoReader): PaymentDetails {
        val fleet_data = mutableListOf<FleetData>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> fleet_data.add(FleetData.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PaymentDetails(
          fleet_data = fleet_data,
          unknownFields = unknownFields
        )
      }

      // redactElements applies FleetData's redact to every entry, keeping the list length and
      // order, and the unknown bytes are emptied.
      override fun redact(value: PaymentDetails): PaymentDetails = value.copy(
        fleet_data = value.fleet_data.redactElements(FleetData.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Constant serialization version for the Java-serializable top-level message.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Builder-lambda shortcut, for example PaymentDetails.build { fleet_data = listOf(entry) }.
     * Assigning the field directly this way skips the builder's null-element check.
     */
    fun build(body: Builder.() -> Unit): PaymentDetails = Builder().apply(body).build()
  }
}
