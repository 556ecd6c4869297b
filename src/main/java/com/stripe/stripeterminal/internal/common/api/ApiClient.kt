/*
 * Sends key-value requests to the payments API through the AuthenticatedRestClient and reads the
 * JSON answers with org.json. Every request goes through call, which turns an unreachable server
 * into STRIPE_API_CONNECTION_ERROR, an unreadable body into STRIPE_API_ERROR, and an HTTP 400 or
 * higher into a TerminalException that carries the decoded ApiError. Calls other than activation
 * take their token from session(), so they fail with NOT_CONNECTED_TO_READER until a reader's
 * session token has been stored. parsePaymentIntent builds the SDK's PaymentIntent, and
 * kotlinx.serialization with unknown keys ignored decodes the charge and the API error.
 */
package com.stripe.stripeterminal.internal.common.api

import com.stripe.jvmcore.restclient.AuthenticatedRestClient
import com.stripe.jvmcore.restclient.RestClient
import com.stripe.proto.api.rest.RequestedPaymentMethod
import com.stripe.stripeterminal.external.api.ApiError
import com.stripe.stripeterminal.external.models.LatestChargeUnion
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentNextAction
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.terminal.api.ActivateReaderResponse
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import java.io.IOException
import okio.ByteString
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okio.ByteString.Companion.toByteString
import org.json.JSONException
import org.json.JSONObject

/**
 * The payments API calls of the SDK. Reader activation is authorized by a connection token; the
 * other calls by the session token the activation handed out.
 */
internal class ApiClient(
    private val restClient: AuthenticatedRestClient,
    private val sessionTokenRepository: SessionTokenRepository,
) {
    /** A confirmed PaymentIntent, with the issuer's answer for the reader when the card was charged. */
    class ConfirmResult(val intent: PaymentIntent, val emvAuthData: String?)

    @Throws(TerminalException::class)
    fun activateReader(connectionToken: String, serialNumber: String, locationId: String): ActivateReaderResponse {
        /**
         * Authorized with the connection token passed in rather than session(), since no session
         * exists before activation.
         */
        val json = call("POST", "/v1/terminal/readers/activate", connectionToken, listOf(
            "serial_number" to serialNumber,
            "location" to locationId,
            "device_type" to "tap_to_pay",
        ))
        /**
         * optString gives an empty string for an absent key and ifEmpty turns it into null, so
         * absent and empty fields both become null.
         */
        return ActivateReaderResponse(
            stripeSessionToken = json.optString("session_token").ifEmpty { null },
            sdkRpcSessionToken = json.optString("sdk_rpc_session_token").ifEmpty { null },
            readerRpcSessionToken = json.optString("reader_rpc_session_token").ifEmpty { null },
            accountId = json.optString("account_id").ifEmpty { null },
            countryCode = json.optString("country").ifEmpty { null },
        )
    }

    @Throws(TerminalException::class)
    fun retrievePaymentIntent(clientSecret: String): PaymentIntent {
        // The id is the text before "_secret_": "pi_123_secret_abc" gives "pi_123"; a secret
        // without that marker is used whole as the id.
        val id = clientSecret.substringBefore("_secret_")
        return parsePaymentIntent(call("GET", "/v1/payment_intents/$id", session(), listOf("client_secret" to clientSecret)))
    }

    @Throws(TerminalException::class)
    fun confirmPaymentIntent(
        intent: PaymentIntent,
        paymentMethod: RequestedPaymentMethod,
        amountSurcharge: Long?,
        returnUrl: String?,
    ): ConfirmResult {
        // Null values are left out rather than sent empty; a surcharge of 50, for example, adds
        // amount_surcharge=50.
        val params = mutableListOf<Pair<String, String>>()
        intent.clientSecret?.let { params += "client_secret" to it }
        params += formOf("payment_method_data", paymentMethod)
        amountSurcharge?.let { params += "amount_surcharge" to it.toString() }
        returnUrl?.let { params += "return_url" to it }
        val json = call("POST", "/v1/payment_intents/${intent.id}/confirm", session(), params)
        // latest_charge may be an id string or an expanded object; a string is quoted so it
        // decodes as a JSON string literal, and an absent or JSON null value gives null.
        val latestCharge = json.opt("latest_charge")?.takeIf { it != JSONObject.NULL }?.let { if (it is String) JSONObject.quote(it) else it.toString() }
            ?.let { API_JSON.decodeFromString(LatestChargeUnion.serializer(), it) }
        // The returned intent keeps the caller's paymentMethodData, which the answer does not
        // carry; emvAuthData is present only when the charge came back expanded.
        return ConfirmResult(
            parsePaymentIntent(json).copy(paymentMethodData = intent.paymentMethodData),
            (latestCharge as? LatestChargeUnion.Expanded)?.charge?.emvAuthData,
        )
    }

    /**
     * Every failure here, an HTTP 400 or higher and a missing session token included, comes back
     * as a failed Result rather than being thrown.
     */
    suspend fun downloadImageAsset(url: String): Result<ByteString> = runCatching {
        val response = restClient.download(url, session())
        if (response.code >= 400) throw IOException("HTTP ${response.code} for $url")
        response.body.toByteString()
    }

    /**
     * Read at each call, so a token cleared by a disconnect takes effect on the very next request.
     */
    private fun session(): String =
        sessionTokenRepository.sessionToken
            ?: throw TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader session: connect a reader first.")

    @Throws(TerminalException::class)
    private fun call(method: String, path: String, token: String, params: List<Pair<String, String>>): JSONObject {
        // Only an IOException is turned into STRIPE_API_CONNECTION_ERROR; other exceptions from
        // the client pass through.
        val response = try {
            restClient.execute(method, path, token, params)
        } catch (e: IOException) {
            throw TerminalException(
                TerminalErrorCode.STRIPE_API_CONNECTION_ERROR,
                "Could not reach the payments API: ${e.message}",
                e,
            )
        }
        // The body is parsed before the status is checked, so an error answer that is not JSON
        // gives STRIPE_API_ERROR with its HTTP code and no ApiError.
        val json = try {
            JSONObject(response.text)
        } catch (e: JSONException) {
            throw TerminalException(TerminalErrorCode.STRIPE_API_ERROR, "The payments API sent an unreadable answer (HTTP ${response.code}).", e)
        }
        if (response.code >= 400) {
            // ApiError reads and writes the body of the answer's "error" object
            val apiError = json.optJSONObject("error")?.let {
                try {
                    API_JSON.decodeFromString(ApiError.serializer(), it.toString())
                } catch (e: SerializationException) {
                    null
                }
            }
            val message = apiError?.message ?: "The payments API refused the request (HTTP ${response.code})."
            // Only the API code card_declined maps to DECLINED_BY_STRIPE_API: an HTTP 402 with
            // that code gives DECLINED_BY_STRIPE_API, while any other code, or none, gives
            // STRIPE_API_ERROR.
            val code = if (apiError?.code == "card_declined") TerminalErrorCode.DECLINED_BY_STRIPE_API else TerminalErrorCode.STRIPE_API_ERROR
            throw TerminalException(code, message, null, apiError)
        }
        return json
    }

    /**
     * getString throws a JSONException when id is absent; the status is upper-cased and looked up
     * by name, so "requires_capture" gives REQUIRES_CAPTURE and a name not in the enum makes
     * valueOf throw; a missing amount reads as 0.
     */
    private fun parsePaymentIntent(json: JSONObject): PaymentIntent {
        val next = json.optJSONObject("next_action")
        return PaymentIntent(
            id = json.getString("id"),
            status = json.optString("status").ifEmpty { null }?.let { PaymentIntentStatus.valueOf(it.uppercase()) },
            amount = json.optLong("amount"),
            currency = json.optString("currency").ifEmpty { null },
            clientSecret = json.optString("client_secret").ifEmpty { null },
            paymentMethodId = json.optString("payment_method").ifEmpty { null },
            nextAction = next?.let {
                // expires_at is in seconds and becomes milliseconds: 5 gives 5000, and a missing
                // or zero value gives null.
                PaymentIntentNextAction(
                    imageUrlPng = it.optString("image_url_png").ifEmpty { null },
                    imageUrlSvg = it.optString("image_url_svg").ifEmpty { null },
                    expiresAtMs = it.optLong("expires_at").takeIf { at -> at > 0 }?.times(1000),
                )
            },
        )
    }

    /**
     * Keys are the prefix plus bracketed paths, such as
     * payment_method_data[card_present][read_method]; null values add no key, so a card without an
     * emv object adds none of the three emv keys, and each of card_present and interac_present
     * that is set is written.
     */
    private fun formOf(prefix: String, method: RequestedPaymentMethod): List<Pair<String, String>> {
        val form = mutableListOf<Pair<String, String>>()
        fun put(key: String, value: Any?) {
            if (value != null) form += "$prefix$key" to value.toString()
        }
        put("[type]", method.type)
        listOf("card_present" to method.cardPresent, "interac_present" to method.interacPresent).forEach { (name, card) ->
            card ?: return@forEach
            put("[$name][type]", card.type)
            put("[$name][read_method]", card.readMethod)
            put("[$name][encryption_format]", card.encryptionFormat)
            put("[$name][encrypted_data]", card.encryptedData)
            put("[$name][emv][form_factor]", card.emv?.formFactor)
            put("[$name][emv][tlv_base64]", card.emv?.tlvBase64)
            // The encryption format is sent by its enum name.
            put("[$name][emv][encryption_data][format]", card.emv?.encryptionData?.format?.name)
        }
        return form
    }

    /**
     * API_JSON decodes both the latest charge and the ApiError.
     */
    private companion object {
        /** The payments API's JSON: fields this SDK does not model are skipped. */
        val API_JSON = Json { ignoreUnknownKeys = true }
    }
}
