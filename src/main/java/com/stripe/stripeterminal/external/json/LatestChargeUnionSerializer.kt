/*
 * Converts LatestChargeUnion to and from JSON in the Json format only. A Reference is written as a
 * JSON string holding the charge id, and an Expanded as the full Charge object, encoded through
 * the encoder's own Json instance. Reading takes the whole element and chooses by shape: a string
 * gives Reference and an object gives Expanded. Any other element throws SerializationException.
 */
package com.stripe.stripeterminal.external.json

import com.stripe.stripeterminal.external.models.Charge
import com.stripe.stripeterminal.external.models.LatestChargeUnion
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

/**
 * Custom KSerializer for LatestChargeUnion that handles both String and Charge cases.
 * This follows the same pattern as ExpandableLocationSerializer.
 */
internal object LatestChargeUnionSerializer : KSerializer<LatestChargeUnion> {

  // The descriptor indicates that this serializer handles contextual data.
  @OptIn(InternalSerializationApi::class)
  override val descriptor: SerialDescriptor =
    buildSerialDescriptor("LatestChargeUnion", SerialKind.CONTEXTUAL)

  override fun serialize(encoder: Encoder, value: LatestChargeUnion) {
    val jsonEncoder = encoder as? JsonEncoder
      ?: throw SerializationException("This serializer can be used only with Json format")
    when (value) {
      is LatestChargeUnion.Reference -> {
        // Wrapping the id in a JsonPrimitive gives the same JSON string that encodeString would
        // write.
        val element = JsonPrimitive(value.id)
        jsonEncoder.encodeJsonElement(element)
      }
      is LatestChargeUnion.Expanded -> {
        // The encoder's Json instance is used, so its settings also apply to the nested Charge.
        val element = jsonEncoder.json.encodeToJsonElement<Charge>(value.charge)
        jsonEncoder.encodeJsonElement(element)
      }
    }
  }

  override fun deserialize(decoder: Decoder): LatestChargeUnion {
    val jsonDecoder = decoder as? JsonDecoder
      ?: throw SerializationException("This serializer can be used only with Json format")
    val element: JsonElement = jsonDecoder.decodeJsonElement()
    return when {
      // JsonNull is a JsonPrimitive but not a string, so it skips this branch and is rejected
      // below.
      element is JsonPrimitive && element.isString -> {
        LatestChargeUnion.Reference(element.content)
      }
      element is JsonObject -> {
        LatestChargeUnion.Expanded(
          jsonDecoder.json.decodeFromJsonElement<Charge>(element)
        )
      }
      else -> {
        // Numbers, booleans, null and arrays all end up here.
        throw SerializationException("Unknown LatestChargeUnion format")
      }
    }
  }
}
