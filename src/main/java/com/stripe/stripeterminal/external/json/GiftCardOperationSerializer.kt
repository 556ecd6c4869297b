/*
 * Converts GiftCardOperation to and from the nested API JSON, in the Json format only. Serializing
 * builds a JsonObject with flat fields and omits null optional fields. A non-null balance is
 * nested under a key named after the operation type. Deserializing accepts snake_case or camelCase
 * keys and requires id, gift_card and a known type. Other fields fall back to defaults. The
 * balance is found through a chain of lookups, and the paired jsonValue and toXOrNull helpers must
 * stay inverses of each other.
 */
package com.stripe.stripeterminal.external.json

import com.stripe.currency.Amount
import com.stripe.stripeterminal.external.models.GiftCardOperation
import com.stripe.stripeterminal.external.models.GiftCardOperationType
import com.stripe.stripeterminal.external.models.GiftCardStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * A custom [KSerializer] for [GiftCardOperation]. The API returns
 * nested JSON in the following format:
 *
 *   {
 *     "id": ..., "gift_card": ..., "type": ..., "livemode": ...,
 *     "activation": { "balance": { "amount": ..., "currency": ... }, ... }
 *   }
 *
 * This serializer hoists the operation-specific balance into a
 * top-level [GiftCardOperation.balance] field.
 */
internal object GiftCardOperationSerializer : KSerializer<GiftCardOperation> {
  /**
   * The descriptor lists only the flat fields. The nested balance object is never described,
   * because encoding goes through a JsonElement.
   */
  override val descriptor = buildClassSerialDescriptor("GiftCardOperation") {
    element("id", String.serializer().descriptor)
    element("gift_card", String.serializer().descriptor)
    element("livemode", Boolean.serializer().descriptor)
    element("created", Long.serializer().descriptor)
    element("completed_at", Long.serializer().nullable.descriptor)
    element("on_behalf_of", String.serializer().nullable.descriptor)
    element("status", String.serializer().descriptor)
    element("type", String.serializer().descriptor)
    element("failure_code", String.serializer().nullable.descriptor)
  }

  override fun serialize(encoder: Encoder, value: GiftCardOperation) {
    val jsonEncoder = encoder as? JsonEncoder
      ?: throw SerializationException("This serializer can be used only with Json format")

    jsonEncoder.encodeJsonElement(
      buildJsonObject {
        put("id", value.id)
        put("gift_card", value.giftCardId)
        put("livemode", value.livemode)
        put("created", value.created)
        // Null optional fields are left out, not written as JSON null.
        value.completedAt?.let { put("completed_at", it) }
        value.onBehalfOf?.let { put("on_behalf_of", it) }
        put("status", value.status.jsonValue)
        put("type", value.type.jsonValue)
        value.failureCode?.let { put("failure_code", it) }
        // For example, a RELOAD with balance value 500 and currency named USD gives "reload":
        // {"balance": {"amount": 500, "currency": "usd"}}.
        value.balance?.let {
          putJsonObject(value.type.jsonValue) {
            putJsonObject("balance") {
              put("amount", it.value)
              put("currency", it.currency.name.lowercase())
            }
          }
        }
      }
    )
  }

  override fun deserialize(decoder: Decoder): GiftCardOperation {
    val jsonDecoder = decoder as? JsonDecoder
      ?: throw SerializationException("This serializer can be used only with Json format")
    val obj = jsonDecoder.decodeJsonElement() as? JsonObject
      ?: throw SerializationException("Expected GiftCardOperation to be a JsonObject")

    // A missing id, gift_card or type is fatal. A type string outside the four known values also
    // fails here, with the same "required" message.
    val id = obj.stringValue("id")
      ?: throw SerializationException("GiftCardOperation.id is required")
    val giftCardId = obj.stringValue("gift_card", "giftCard")
      ?: throw SerializationException("GiftCardOperation.gift_card is required")
    val type = obj.stringValue("type")?.toGiftCardOperationTypeOrNull()
      ?: throw SerializationException("GiftCardOperation.type is required")

    // Missing fields get defaults: livemode false, created 0, and status FAILED, also for an
    // unrecognised status. The snake_case key is tried before the camelCase one.
    return GiftCardOperation(
      id = id,
      giftCardId = giftCardId,
      livemode = obj.booleanValue("livemode") ?: false,
      created = obj.longValue("created") ?: 0L,
      completedAt = obj.longValue("completed_at", "completedAt"),
      onBehalfOf = obj.stringValue("on_behalf_of", "onBehalfOf"),
      status = obj.stringValue("status")?.toGiftCardStatusOrNull() ?: GiftCardStatus.FAILED,
      balance = obj.balanceValue(type),
      type = type,
      failureCode = obj.stringValue("failure_code", "failureCode"),
    )
  }

  private fun JsonObject.balanceValue(type: GiftCardOperationType): Amount? {
    // The object under the type's own key is tried first, then a top-level "balance" object; if
    // neither exists there is no balance.
    val operationObject = firstJsonObject(type.jsonValue) ?: firstJsonObject("balance") ?: return null
    // If there is no inner "balance" object, the amount and currency are read from the found
    // object itself. So a top-level {"balance": {"amount": 500, "currency": "usd"}} gives
    // Amount(500, "usd").
    val balanceObject = operationObject.firstJsonObject("balance") ?: operationObject
    // A missing or non-numeric amount, or a missing currency, gives a null balance, not an error.
    val value = balanceObject.longValue("amount") ?: return null
    val currency = balanceObject.stringValue("currency") ?: return null
    return Amount(value, currency)
  }

  private fun JsonObject.firstJsonObject(vararg keys: String): JsonObject? {
    // Values that are not objects are skipped, and the first key that holds an object wins.
    return keys.firstNotNullOfOrNull { key -> this[key] as? JsonObject }
  }

  private fun JsonObject.stringValue(vararg keys: String): String? {
    // contentOrNull is null for JsonNull, so the next key is tried. A numeric primitive still
    // yields its text, for example "7".
    return keys.firstNotNullOfOrNull { key -> (this[key] as? JsonPrimitive)?.contentOrNull }
  }

  private fun JsonObject.longValue(vararg keys: String): Long? {
    // longOrNull parses the primitive's content, so a quoted "1700" is read as 1700 as well.
    return keys.firstNotNullOfOrNull { key -> (this[key] as? JsonPrimitive)?.longOrNull }
  }

  private fun JsonObject.booleanValue(key: String): Boolean? {
    return (this[key] as? JsonPrimitive)?.booleanOrNull
  }

  /**
   * The same string is used both for the "type" field and as the key of the nested balance object,
   * and it must match toGiftCardOperationTypeOrNull.
   */
  private val GiftCardOperationType.jsonValue: String
    get() = when (this) {
      GiftCardOperationType.ACTIVATION -> "activation"
      GiftCardOperationType.RELOAD -> "reload"
      GiftCardOperationType.CASHOUT -> "cashout"
      GiftCardOperationType.BALANCE_CHECK -> "balance_check"
    }

  /**
   * This must stay the inverse of toGiftCardStatusOrNull, or encoded statuses would decode to the
   * FAILED default.
   */
  private val GiftCardStatus.jsonValue: String
    get() = when (this) {
      GiftCardStatus.SUCCEEDED -> "succeeded"
      GiftCardStatus.FAILED -> "failed"
    }

  private fun String.toGiftCardOperationTypeOrNull(): GiftCardOperationType? {
    return when (this) {
      "activation" -> GiftCardOperationType.ACTIVATION
      "reload" -> GiftCardOperationType.RELOAD
      "cashout" -> GiftCardOperationType.CASHOUT
      "balance_check" -> GiftCardOperationType.BALANCE_CHECK
      else -> null
    }
  }

  private fun String.toGiftCardStatusOrNull(): GiftCardStatus? {
    return when (this) {
      "succeeded" -> GiftCardStatus.SUCCEEDED
      "failed" -> GiftCardStatus.FAILED
      else -> null
    }
  }
}
