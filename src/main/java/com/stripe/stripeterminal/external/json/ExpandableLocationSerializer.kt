/*
 * Converts an ExpandableLocation to and from JSON. The value is either an id Reference or an
 * Expanded Location: a Reference is written as a bare JSON string and an Expanded as the
 * Location's JSON object. Reading looks at the shape of the element to choose the case, so an
 * object gives Expanded and a string gives Reference. Any other element, such as a number,
 * boolean, null or array, throws SerializationException. Both directions need the Json format.
 */
package com.stripe.stripeterminal.external.json

import com.stripe.stripeterminal.external.models.ExpandableLocation
import com.stripe.stripeterminal.external.models.Location
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement

// Custom KSerializer for ExpandableLocation
internal object ExpandableLocationSerializer : KSerializer<ExpandableLocation> {

  // The descriptor indicates that this serializer handles contextual data.
  @OptIn(InternalSerializationApi::class)
  override val descriptor: SerialDescriptor =
    buildSerialDescriptor("ExpandableLocation", SerialKind.CONTEXTUAL)

  override fun serialize(encoder: Encoder, value: ExpandableLocation) {
    // The cast is required because the Expanded branch needs the encoder's json instance and
    // encodeJsonElement, which only JsonEncoder has.
    val jsonEncoder = encoder as? JsonEncoder
      ?: throw SerializationException("This serializer can be used only with Json format")
    when (value) {
      is ExpandableLocation.Reference -> {
        jsonEncoder.encodeString(value.id)
      }
      is ExpandableLocation.Expanded -> {
        // The encoder's own Json instance is used, so its configuration also applies to the nested
        // Location.
        val element = jsonEncoder.json.encodeToJsonElement<Location>(value.location)
        jsonEncoder.encodeJsonElement(element)
      }
    }
  }

  override fun deserialize(decoder: Decoder): ExpandableLocation {
    val jsonDecoder = decoder as? JsonDecoder
      ?: throw SerializationException("This serializer can be used only with Json format")
    // The whole element is read first, so its type can pick the variant before anything is
    // decoded.
    val element: JsonElement = jsonDecoder.decodeJsonElement()
    return when (element) {
      is JsonObject -> {
        ExpandableLocation.Expanded(
          jsonDecoder.json.decodeFromJsonElement<Location>(element)
        )
      }
      is JsonPrimitive -> {
        // Primitives that are not strings, for example 42, true or JsonNull, are rejected, not
        // turned into a Reference.
        if (element.isString) {
          ExpandableLocation.Reference(element.content)
        } else {
          throw SerializationException("Unexpected JSON element: $element")
        }
      }
      else -> {
        throw SerializationException("Unexpected JSON element: $element")
      }
    }
  }
}
