/*
 * Checks that the kotlinx.serialization models for API errors, expandable locations, latest-charge
 * unions and gift card operations decode from the payments API's JSON, survive an encode-decode
 * round trip, and reject malformed input with SerializationException. One shared Json instance
 * serves both tests. The Moshi path through ExpandableChargeJsonAdapter is checked with a local
 * JsonAdapter<Charge> that skips whatever value it is handed and returns an empty Charge.
 */
package com.stripe.stripeterminal.external.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.stripe.currency.Amount
import com.stripe.jvmcore.proto.ExpandableChargeJsonAdapter
import com.stripe.proto.model.rest.Charge
import com.stripe.stripeterminal.external.api.ApiError
import com.stripe.stripeterminal.external.models.ExpandableLocation
import com.stripe.stripeterminal.external.models.GiftCardOperation
import com.stripe.stripeterminal.external.models.GiftCardOperationType
import com.stripe.stripeterminal.external.models.LatestChargeUnion
import com.stripe.stripeterminal.external.models.Location
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class JsonSerializersTest {
  /**
   * ignoreUnknownKeys lets payloads carry fields the models don't declare without failing. The
   * round-trip asserts use this same configuration to encode and to decode.
   */
  private val json = Json { ignoreUnknownKeys = true }
  private val chargeAdapter = object : JsonAdapter<Charge>() {
    // skipValue consumes the whole value so the reader ends up past it. An empty Charge comes back
    // whatever the JSON held.
    override fun fromJson(reader: JsonReader): Charge = Charge().also { reader.skipValue() }

    override fun toJson(writer: JsonWriter, value: Charge?) {
      writer.beginObject().endObject()
    }
  }

  @Test
  fun readsAndWritesThePaymentsApiJson() {
    val error = json.decodeFromString<ApiError>("""{"type":"card_error","code":"card_declined","decline_code":"generic_decline"}""")
    assertEquals("generic_decline", error.declineCode)
    assertEquals(error, json.decodeFromString<ApiError>(json.encodeToString(error)))

    assertEquals(ExpandableLocation.Reference("tml_1"), json.decodeFromString<ExpandableLocation>("\"tml_1\""))
    val location = ExpandableLocation.Expanded(Location("tml_1", "Shop"))
    // The explicit type argument makes the encoder use ExpandableLocation's serializer rather than
    // Expanded's, so the output is what the union's decoder reads back.
    assertEquals(location, json.decodeFromString<ExpandableLocation>(json.encodeToString<ExpandableLocation>(location)))

    val charge = json.decodeFromString<LatestChargeUnion>("""{"id":"ch_1","emv_auth_data":"8A023030"}""")
    assertEquals("8A023030", (charge as LatestChargeUnion.Expanded).charge.emvAuthData)

    // the operation's balance sits under its type's key
    val operation = json.decodeFromString<GiftCardOperation>(
      """{"id":"gco_1","gift_card":"gc_1","type":"reload","status":"succeeded","reload":{"balance":{"amount":500,"currency":"usd"}}}""",
    )
    assertEquals(GiftCardOperationType.RELOAD, operation.type)
    assertEquals(Amount(500, "usd"), operation.balance)
    assertEquals(operation, json.decodeFromString<GiftCardOperation>(json.encodeToString(operation)))

    // A JSON string is read as an id reference, and an object is read as an expanded charge
    // through chargeAdapter. That is why the {} input below yields Charge() under expanded.
    val expandable = ExpandableChargeJsonAdapter.fromJson(JsonReader.of(Buffer().writeUtf8("\"ch_1\"")), chargeAdapter)
    assertEquals("ch_1", expandable?.id)
    assertEquals(Charge(), ExpandableChargeJsonAdapter.fromJson(JsonReader.of(Buffer().writeUtf8("{}")), chargeAdapter)?.expanded)
  }

  @Test
  fun badJsonIsRefused() {
    assertThrows(SerializationException::class.java) { json.decodeFromString<ExpandableLocation>("42") }
    assertThrows(SerializationException::class.java) { json.decodeFromString<LatestChargeUnion>("[]") }
    // Both refused gift card inputs lack fields that the accepted operation above carries, and the
    // second also uses a type other than reload.
    assertThrows(SerializationException::class.java) { json.decodeFromString<GiftCardOperation>("""{"id":"gco_1","type":"reload"}""") }
    assertThrows(SerializationException::class.java) { json.decodeFromString<GiftCardOperation>("""{"id":"gco_1","gift_card":"gc_1","type":"refund"}""") }
    // The Moshi-based adapter fails with Moshi's JsonDataException rather than
    // SerializationException when it is given a number.
    assertThrows(com.squareup.moshi.JsonDataException::class.java) {
      ExpandableChargeJsonAdapter.fromJson(JsonReader.of(Buffer().writeUtf8("42")), chargeAdapter)
    }
  }
}
